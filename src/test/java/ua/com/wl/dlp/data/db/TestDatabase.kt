package ua.com.wl.dlp.data.db

import androidx.room.Room
import org.robolectric.RuntimeEnvironment

/** The app's database in memory, queried from the test's thread. */
fun inMemoryDatabase(): UployalDatabase =
    Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UployalDatabase::class.java)
        .allowMainThreadQueries().build()
