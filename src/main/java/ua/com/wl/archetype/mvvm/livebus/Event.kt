package ua.com.wl.archetype.mvvm.livebus

/**
 * An event carried by a [LiveBus]; the bus keys its channels by the event's class.
 */
abstract class Event
