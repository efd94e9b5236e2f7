package modules

/**
 * Module the app component is built with; none of its bindings is read through it.
 */
class DataModule
