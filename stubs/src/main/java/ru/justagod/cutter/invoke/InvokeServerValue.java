// Stand-in for Cutter's InvokeServerValue (a block with a result for Invoke).
package ru.justagod.cutter.invoke;

public interface InvokeServerValue<T> {
    T run();
}
