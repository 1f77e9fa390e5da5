// Stand-in for Minecraft (host): the profiler, which records nothing here.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller f_18943_ = new ProfilerFiller() {};
}
