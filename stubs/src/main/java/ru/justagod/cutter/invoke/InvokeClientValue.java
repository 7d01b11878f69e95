// Stand-in for Cutter's InvokeClientValue (a block with a result for Invoke).
package ru.justagod.cutter.invoke;

public interface InvokeClientValue<T> {
    T run();
}
