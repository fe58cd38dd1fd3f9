/*
 * Names the chapters package's ViewModelState in this package as well.
 */
package viewstate

typealias ViewModelState = chapters.ViewModelState
