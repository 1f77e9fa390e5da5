// Stand-in for Forge (host): a capability key.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

public class Capability<T> {
    private final String name;

    Capability(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    /** The given optional when asked for this capability, else empty. */
    public <R> LazyOptional<R> orEmpty(Capability<R> asked, LazyOptional<T> instance) {
        return this == asked ? instance.cast() : LazyOptional.empty();
    }
}
