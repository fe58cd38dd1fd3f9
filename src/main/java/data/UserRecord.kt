/*
 * Lets code in package data name app.data.UserRecord directly.
 */
package data

typealias UserRecord = app.data.UserRecord
