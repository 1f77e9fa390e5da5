// Stand-in for Minecraft (host): the banner renderer; nothing is drawn.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.Material;
import net.minecraft.core.Holder;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BannerPattern;

public class BannerRenderer {
    /**
     * Draws nothing here; Minecraft renders the base and each pattern layer.
     */
    public static void m_112065_(PoseStack pose, MultiBufferSource buffers, int light, int overlay, ModelPart flag, Material material, boolean banner, List<Pair<Holder<BannerPattern>, DyeColor>> patterns) {}
}
