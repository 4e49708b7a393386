/*
 * Keeps a server-wide set of usernames, always stored lowercased so lookups ignore case, and saves
 * it through the world's persistent-state manager. getServerState fetches the one instance kept
 * under a fixed key, building it with the no-arg constructor when nothing is saved or with
 * createFromNbt when a saved copy exists. method_75 writes the set back as a string list under
 * "Usernames". Both mutators call method_80 so the change is saved.
 */
package com.dravedex.senso;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;
import net.minecraft.class_26;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

public class DravedexNetworkState extends class_18 {
    private final Set<String> registeredUsernames = new HashSet<>();

    /**
     * Callers may pass any case, so "Alice" and "alice" hit the same entry; a null username throws
     * from toLowerCase.
     */
    public boolean isUsernameTaken(String username) { return this.registeredUsernames.contains(username.toLowerCase()); }

    public void addUsername(String username) {
        this.registeredUsernames.add(username.toLowerCase());
        this.method_80(); // Marks the state dirty so it gets saved
    }

    public void removeUsername(String username) {
        this.registeredUsernames.remove(username.toLowerCase());
        this.method_80();
    }

    public static DravedexNetworkState createFromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        DravedexNetworkState state = new DravedexNetworkState();
        if (tag.method_10573("Usernames", 9)) { // 9 = list tag, 8 = string tag
            class_2499 list = tag.method_10554("Usernames", 8);
            // Entries are lowercased again on load, so a saved list holding mixed case still
            // matches isUsernameTaken.
            for (int i = 0; i < list.size(); i++) { state.registeredUsernames.add(list.method_10608(i).toLowerCase()); }
        } return state;
    }

    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registryLookup) {
        class_2499 list = new class_2499();
        // A HashSet has no fixed iteration order, so the saved list order may differ between
        // saves.
        for (String user : this.registeredUsernames) { list.add(class_2519.method_23256(user)); }
        tag.method_10566("Usernames", list);
        return tag;
    }

    public static DravedexNetworkState getServerState(MinecraftServer server) {
        class_26 manager = server.method_3847(class_1937.field_25179).method_17983();
        return (DravedexNetworkState) manager.method_17924(new class_18.class_8645(DravedexNetworkState::new, DravedexNetworkState::createFromNbt, null), "dravedex_no_senso_network");
    }
}
