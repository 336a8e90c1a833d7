/*
 * Keeps the business settings and the current chain id in a preferences DataStore named "business"
 * and hands them out as BusinessInfoPrefs. Every read goes through observeBusinessData, which
 * turns the stored preferences into a BusinessInfoPrefs (missing flags read as false, missing text
 * and ids as null) and drops values equal to the previous one. The suspend readers take the first
 * value of that flow. Every write goes through update, which reads the current value, applies the
 * caller's transform and writes every field back inside one edit.
 */
package ua.com.wl.dlp.data.store.proto

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Declared at top level so that every BusinessDataStore in the process shares the one DataStore
 * the delegate creates for the "business" file.
 */
private val Context.businessDataStore: DataStore<Preferences> by preferencesDataStore(name = "business")

/**
 * Stores [BusinessInfoPrefs]. business(), businessData(), current() and getBusinessConfig() all
 * read the same stored value.
 */
class BusinessDataStore(context: Context) {

    // Taking the application context means the store never keeps a reference to an activity that
    // was passed in.
    private val store = context.applicationContext.businessDataStore

    // BusinessInfoPrefs is a data class, so distinctUntilChanged compares field by field. An edit
    // that leaves every field equal emits nothing.
    fun observeBusinessData(): Flow<BusinessInfoPrefs> = store.data.map { it.toBusinessInfo() }.distinctUntilChanged()

    // first() suspends until DataStore has read the file and then returns its current value. An
    // empty file yields the all-default BusinessInfoPrefs.
    suspend fun businessData(): BusinessInfoPrefs = observeBusinessData().first()

    suspend fun business(): BusinessInfoPrefs = businessData()

    suspend fun current(): BusinessInfoPrefs = businessData()

    suspend fun getBusinessConfig(): BusinessInfoPrefs = businessData()

    // Emits only when the chain id itself changes. For example, flipping promotionsEnabled
    // produces no new value, and a missing key gives null.
    fun currentChain(): Flow<Long?> = observeBusinessData().map { it.currentChainId }.distinctUntilChanged()

    /** Replaces the stored value with transform applied to it. */
    suspend fun update(transform: (BusinessInfoPrefs) -> BusinessInfoPrefs) {
        // DataStore runs edits one after another, and transform sees the value read inside this
        // edit. Two concurrent updates therefore both apply instead of one overwriting the other.
        // If transform throws, nothing is written.
        store.edit { prefs ->
            val info = transform(prefs.toBusinessInfo())
            // Boolean keys are always written, so after the first update a false is stored
            // explicitly. A missing key and a stored false read back the same.
            prefs[SHOP_SELECTION_ENABLED] = info.shopSelectionEnabled
            // Nullable fields go through setOrRemove, so a null in the transformed value deletes
            // the key instead of storing a null.
            prefs.setOrRemove(CITY_CODE, info.cityCode)
            prefs.setOrRemove(CARD_NUMBER, info.cardNumber)
            prefs.setOrRemove(PRIVACY_POLICY_VERSION, info.privacyPolicyVersion)
            prefs.setOrRemove(PRIVACY_POLICY_LINK, info.privacyPolicyLink)
            prefs[SHOP_CHAINS_SUPPORTED] = info.isShopChainsSupported
            prefs[SOCIAL_PROJECTS_ENABLED] = info.socialProjectsEnabled
            prefs[PROMOTIONS_ENABLED] = info.promotionsEnabled
            prefs.setOrRemove(CURRENT_CHAIN_ID, info.currentChainId)
        }
    }

    // Mirrors update field by field. A key added to one of them must be added to the other, or it
    // will not round-trip.
    private fun Preferences.toBusinessInfo() = BusinessInfoPrefs(
        shopSelectionEnabled = this[SHOP_SELECTION_ENABLED] ?: false,
        cityCode = this[CITY_CODE],
        cardNumber = this[CARD_NUMBER],
        privacyPolicyVersion = this[PRIVACY_POLICY_VERSION],
        privacyPolicyLink = this[PRIVACY_POLICY_LINK],
        isShopChainsSupported = this[SHOP_CHAINS_SUPPORTED] ?: false,
        socialProjectsEnabled = this[SOCIAL_PROJECTS_ENABLED] ?: false,
        promotionsEnabled = this[PROMOTIONS_ENABLED] ?: false,
        currentChainId = this[CURRENT_CHAIN_ID],
    )

    // Removing the key keeps "absent" as the only way null is represented, which is the same case
    // toBusinessInfo reads back as null.
    private fun <T> androidx.datastore.preferences.core.MutablePreferences.setOrRemove(key: Preferences.Key<T>, value: T?) {
        if (value == null) remove(key) else this[key] = value
    }

    // These strings are the keys in the stored file. Renaming one makes values already on disk
    // unreadable under the new key.
    private companion object {
        val SHOP_SELECTION_ENABLED = booleanPreferencesKey("shop_selection_enabled")
        val CITY_CODE = stringPreferencesKey("city_code")
        val CARD_NUMBER = stringPreferencesKey("card_number")
        val PRIVACY_POLICY_VERSION = stringPreferencesKey("privacy_policy_version")
        val PRIVACY_POLICY_LINK = stringPreferencesKey("privacy_policy_link")
        val SHOP_CHAINS_SUPPORTED = booleanPreferencesKey("shop_chains_supported")
        val SOCIAL_PROJECTS_ENABLED = booleanPreferencesKey("social_projects_enabled")
        val PROMOTIONS_ENABLED = booleanPreferencesKey("promotions_enabled")
        val CURRENT_CHAIN_ID = longPreferencesKey("current_chain_id")
    }
}
