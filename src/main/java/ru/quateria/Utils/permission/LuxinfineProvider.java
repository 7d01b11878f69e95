/*
 * Creates one Permissions and one Economy integration object when the class loads, and wraps each
 * in a Provider whose get returns that same object every time.
 */
package ru.quateria.Utils.permission;

import ml.luxinfine.helper.integrations.Economy;
import ml.luxinfine.helper.integrations.Permissions;

/**
 * Access to the luxinfine permission and economy integrations.
 */
public class LuxinfineProvider {

    public static final Provider<Permissions> permissions = new Provider<>(new Permissions());
    public static final Provider<Economy> economy = new Provider<>(new Economy());

    public static class Provider<T> {
        private final T instance;

        Provider(T instance) {
            this.instance = instance;
        }

        public T get() {
            return instance;
        }
    }
}
