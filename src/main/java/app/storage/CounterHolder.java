/*
 * Immutable holder for a single int count, fixed at construction.
 */
package app.storage;

public final class CounterHolder
{
    public final int count;

    public CounterHolder(int count)
    {
        this.count = count;
    }

}
