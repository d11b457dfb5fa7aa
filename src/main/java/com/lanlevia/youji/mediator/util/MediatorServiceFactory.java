package com.lanlevia.youji.mediator.util;

import java.util.HashMap;
import java.util.Map;

/** Registry of module services: interface to implementation class, one kept instance each. */
public final class MediatorServiceFactory {
    private static final MediatorServiceFactory INSTANCE = new MediatorServiceFactory();

    private final Map<Class<?>, Class<?>> classes = new HashMap<>();
    private final Map<Class<?>, Object> instances = new HashMap<>();

    private MediatorServiceFactory() {
    }

    public static MediatorServiceFactory getInstance() {
        return INSTANCE;
    }

    public synchronized <T> void put(Class<T> iface, Class<? extends T> impl) {
        classes.put(iface, impl);
        instances.remove(iface);
    }

    public synchronized <T> T get(Class<T> iface) {
        Object instance = instances.get(iface);
        if (instance == null) {
            Class<?> impl = classes.get(iface);
            if (impl == null) {
                return null;
            }
            try {
                instance = impl.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + impl.getName(), e);
            }
            instances.put(iface, instance);
        }
        return iface.cast(instance);
    }

    public <T> void get(Class<T> iface, Callback<T> callback) {
        callback.onResult(get(iface));
    }
}
