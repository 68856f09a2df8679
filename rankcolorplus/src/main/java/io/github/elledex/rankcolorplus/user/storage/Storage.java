/*
 * Declares a string-keyed cache whose entries are loaded, saved, saved together or removed.
 */
package io.github.elledex.rankcolorplus.user.storage;

import java.util.Map;

public interface Storage<K, V> {

    Map<K, V> get();

    void load(String key);

    void save(String key);

    void saveAll();

    void remove(String key);
}
