/*
 * Lets code written against this name use SettingsFragmentBinding unchanged.
 */
package app.bible.databinding

typealias FragmentSettingsBinding = databinding.SettingsFragmentBinding
