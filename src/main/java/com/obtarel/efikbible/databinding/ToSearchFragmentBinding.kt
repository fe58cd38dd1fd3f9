/*
 * Makes bindings.ToSearchFragmentBinding usable by this name within this package.
 */
package com.obtarel.efikbible.databinding

typealias ToSearchFragmentBinding = bindings.ToSearchFragmentBinding
