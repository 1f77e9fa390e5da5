// Stand-in for Minecraft (host): the enchanting table's book model; nothing is drawn.
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;

public class BookModel extends Model {
    public BookModel(ModelPart root) {}

    public void m_102292_(float time, float rightPageFlip, float leftPageFlip, float bookOpen) {}
}
