// Stand-in for Cutter's InvokeServer (a block for Invoke).
package ru.justagod.cutter.invoke;

public interface InvokeServer {
    void run();
}
