/*
 * Pairs each slot's worker input value with its local start hour; for example, NIGHT runs at
 * 20:00.
 */
package reminders

/** The three daily reminder slots: [timeOfDay] is the worker's "time_of_day" input, [hour] when it runs. */
enum class ReminderTime(val timeOfDay: String, val hour: Int) {
    MORNING("morning", 7),
    AFTERNOON("afternoon", 13),
    NIGHT("night", 20)
}
