package com.obtarel.efikbible

/** The reader's font screen: the typeface and text-size choices of the reader settings. */
class FontFragment : SettingsFragment()
