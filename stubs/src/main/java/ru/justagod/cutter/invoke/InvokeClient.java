// Stand-in for Cutter's InvokeClient (a block for Invoke).
package ru.justagod.cutter.invoke;

public interface InvokeClient {
    void run();
}
