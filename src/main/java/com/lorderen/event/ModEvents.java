/*
 * Forge event handlers that route players and storage blocks through the mod's grid inventories in
 * place of the normal slot handling. Players get a PlayerTopologicalInventory capability, and
 * chests, barrels and shulker boxes get a ChestTopologicalInventory. Right-clicks on storage and
 * work blocks are cancelled and replaced by the mod's menus, whose opening buffer carries the
 * position and the serialized grids. Block breaking, death drops, respawn cloning and item pickup
 * move stacks into or out of those grids. The player tick and the jump and fall events run
 * TopologicalPhysicsEngine, keep walk distance and last-crush time in the player's persistent
 * data, and send PacketSyncGrid whenever a simulation changes the grid.
 */
package com.lorderen.event;

import com.lorderen.api.GridModel;
import com.lorderen.api.PlacedItem;
import com.lorderen.capability.ChestTopologicalInventory;
import com.lorderen.capability.PlayerTopologicalInventory;
import com.lorderen.core.geometry.ItemGeometryLoader;
import com.lorderen.core.physics.TopologicalPhysicsEngine;
import com.lorderen.core.weight.EncumbranceSystem;
import com.lorderen.menu.TopologicalAnvilMenu;
import com.lorderen.menu.TopologicalBrewingStandMenu;
import com.lorderen.menu.TopologicalCartographyMenu;
import com.lorderen.menu.TopologicalChestMenu;
import com.lorderen.menu.TopologicalCraftingMenu;
import com.lorderen.menu.TopologicalEnchantmentMenu;
import com.lorderen.menu.TopologicalFurnaceMenu;
import com.lorderen.menu.TopologicalGrindstoneMenu;
import com.lorderen.menu.TopologicalLoomMenu;
import com.lorderen.menu.TopologicalSmithingMenu;
import com.lorderen.menu.TopologicalStonecutterMenu;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketSyncGrid;
import com.lorderen.util.TopologicalInventoryHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.AnvilBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BrewingStandBlock;
import net.minecraft.world.level.block.CartographyTableBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.EnchantmentTableBlock;
import net.minecraft.world.level.block.GrindstoneBlock;
import net.minecraft.world.level.block.LoomBlock;
import net.minecraft.world.level.block.SmithingTableBlock;
import net.minecraft.world.level.block.StonecutterBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlastFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BrewingStandBlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.entity.SmokerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.NetworkHooks;

/**
 * Every handler is static, which registration through this annotation requires; the modid must
 * match the one used in the ResourceLocations below.
 */
@Mod.EventBusSubscriber(modid = "lorderen")
public class ModEvents {

    /**
     * Capability keys. CHEST_CAP_ID is reused for chests, barrels and shulker boxes, which works
     * because each block entity matches at most one branch in onAttachBlockEntityCapabilities.
     */
    public static final ResourceLocation PLAYER_CAP_ID = ResourceLocation.m_135820_("lorderen:player_inventory");
    public static final ResourceLocation CHEST_CAP_ID = ResourceLocation.m_135820_("lorderen:chest_inventory");
    /**
     * Keys into the player's persistent data. The walk key holds the f_19787_ value sampled on the
     * previous 20-tick physics pass. The crush key holds the level time (m_46467_) of the last
     * simulation that changed the grid, and triggerAgitationCrush uses it as a cooldown.
     */
    private static final String KEY_LAST_WALK_DIST = "lorderen_last_walk_dist";
    private static final String KEY_LAST_CRUSH_TIME = "lorderen_last_crush_time";

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only Player objects get the grid; other entities are left without it.
        if (event.getObject() instanceof Player) {
            // Skip if the capability is already attached
            if (!event.getObject().getCapability(PlayerTopologicalInventory.CAPABILITY).isPresent()) {
                // Always starts as a new PlayerTopologicalInventory; onPlayerClone copies a
                // respawned player's contents into it afterwards.
                event.addCapability(PLAYER_CAP_ID, new PlayerTopologicalInventory());
            }
        }
    }

    @SubscribeEvent
    public static void onAttachBlockEntityCapabilities(AttachCapabilitiesEvent<BlockEntity> event) {
        // The double flag is fixed when the capability is attached. onRightClickBlock recomputes
        // it and calls setDouble before every open, so a chest whose shape changed later is
        // brought back in step then.
        if (event.getObject() instanceof ChestBlockEntity chest) {
            boolean isDouble = false;
            // Guarded by m_61138_, so a state without the ChestBlock.f_51479_ property leaves
            // isDouble false instead of reading a missing property; any value other than
            // ChestType.SINGLE counts as double.
            if (chest.m_58900_().m_61138_(ChestBlock.f_51479_)) {
                isDouble = chest.m_58900_().m_61143_(ChestBlock.f_51479_) != ChestType.SINGLE;
            }
            event.addCapability(CHEST_CAP_ID, new ChestTopologicalInventory(isDouble));
        } else if (event.getObject() instanceof BarrelBlockEntity) {
            event.addCapability(CHEST_CAP_ID, new ChestTopologicalInventory(false)); // Barrel is always single
        } else if (event.getObject() instanceof ShulkerBoxBlockEntity) {
            event.addCapability(CHEST_CAP_ID, new ChestTopologicalInventory(false)); // Shulker is always single
        }
    }

    /**
     * Replaces the normal menu of storage and work blocks. Branches are tested in order and only
     * the first match runs, so storage block entities are checked before any block-class test.
     * Each branch cancels with SUCCESS when m_6047_ is false or the held stack's m_41619_ is true;
     * otherwise the event is left alone and default handling proceeds. Cancelling happens on both
     * sides, but a screen is opened only when f_46443_ is false and the player is a ServerPlayer.
     */
    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Players for which m_5833_ is true get neither cancellation nor a menu.
        if (event.getEntity().m_5833_()) return;
        
        // Looked up once and captured by the MenuProvider closures; they are final so the
        // anonymous classes and lambdas can use them.
        final BlockPos clickedPos = event.getPos();
        final Level level = event.getLevel();
        final BlockState clickedState = level.m_8055_(clickedPos);
        final BlockEntity clickedBe = level.m_7702_(clickedPos);

        // All three storage kinds share TopologicalChestMenu; the shulker flag written into the
        // buffer below is what tells them apart.
        if (clickedBe instanceof ChestBlockEntity || clickedBe instanceof BarrelBlockEntity || clickedBe instanceof ShulkerBoxBlockEntity) {
            if (!event.getEntity().m_6047_() || event.getItemStack().m_41619_()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                if (!level.f_46443_ && event.getEntity() instanceof ServerPlayer player) {
                    // From here on the position returned by getCanonicalPos is used instead of the
                    // clicked one, so the title, the menu, the loot step and the buffer all refer
                    // to the same block.
                    final BlockPos canonicalPos = TopologicalChestMenu.getCanonicalPos(level, clickedPos);
                    final BlockState state = level.m_8055_(canonicalPos);
                    final BlockEntity be = level.m_7702_(canonicalPos);

                    // Unpack loot if present
                    TopologicalChestMenu.unpackLootAndMigrate(level, canonicalPos, be, player);

                    // Opened only after unpackLootAndMigrate, so the chest grid serialized into
                    // the buffer already includes whatever that call changed.
                    NetworkHooks.openScreen(player, new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            // The title comes from the canonical block's state, not the clicked
                            // one.
                            return state.m_60734_().m_49954_();
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                            // Built from the same canonical position that is written first into
                            // the buffer, so both ends describe one block.
                            return TopologicalChestMenu.create(containerId, playerInventory, level, canonicalPos);
                        }
                    }, buf -> {
                        // Buffer layout is position, double flag, shulker flag, chest grid NBT,
                        // player grid NBT; anything reading it must consume the fields in exactly
                        // this order.
                        buf.m_130064_(canonicalPos);
                        boolean isDouble = false;
                        // Recomputed from the canonical state at open time and pushed into the
                        // capability through setDouble before it is serialized, so the stored flag
                        // matches the current chest shape.
                        if (state.m_61138_(ChestBlock.f_51479_)) {
                            isDouble = state.m_61143_(ChestBlock.f_51479_) != ChestType.SINGLE;
                        }
                        buf.writeBoolean(isDouble);
                        buf.writeBoolean(be instanceof ShulkerBoxBlockEntity);
                        CompoundTag chestTag = new CompoundTag();
                        // A null block entity, or one without the capability, leaves chestTag
                        // empty, and an empty compound is written in its place.
                        if (be != null) {
                            boolean finalIsDouble = isDouble;
                            be.getCapability(ChestTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                                cap.setDouble(finalIsDouble);
                                chestTag.m_128391_(cap.serializeNBT());
                            });
                        }
                        buf.m_130079_(chestTag);
                        final CompoundTag playerTag = new CompoundTag();
                        // A player without the capability likewise sends an empty compound, which
                        // keeps the buffer layout fixed.
                        player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                            playerTag.m_128391_(cap.serializeNBT());
                        });
                        buf.m_130079_(playerTag);
                    });
                }
            }
        } else if (clickedState.m_60713_(Blocks.f_50091_)) {
            if (!event.getEntity().m_6047_() || event.getItemStack().m_41619_()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                if (!level.f_46443_ && event.getEntity() instanceof ServerPlayer player) {
                    NetworkHooks.openScreen(player, new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            return clickedState.m_60734_().m_49954_();
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                            return TopologicalCraftingMenu.create(containerId, playerInventory, level, clickedPos);
                        }
                    }, buf -> {
                        buf.m_130064_(clickedPos);
                        CompoundTag playerTag = new CompoundTag();
                        player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                            playerTag.m_128391_(cap.serializeNBT());
                        });
                        buf.m_130079_(playerTag);
                    });
                }
            }
        } else if (clickedBe instanceof AbstractFurnaceBlockEntity furnace) {
            if (!event.getEntity().m_6047_() || event.getItemStack().m_41619_()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                if (!level.f_46443_ && event.getEntity() instanceof ServerPlayer player) {
                    NetworkHooks.openScreen(player, new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            return clickedState.m_60734_().m_49954_();
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                            return TopologicalFurnaceMenu.create(containerId, playerInventory, level, clickedPos);
                        }
                    }, buf -> {
                        buf.m_130064_(clickedPos);
                        int rTypeOrdinal = 0; // FURNACE
                        // Any subclass other than the two tested keeps ordinal 0; for example a
                        // SmokerBlockEntity writes 2 and a BlastFurnaceBlockEntity writes 1.
                        if (furnace instanceof BlastFurnaceBlockEntity) rTypeOrdinal = 1;
                        else if (furnace instanceof SmokerBlockEntity) rTypeOrdinal = 2;
                        // The ordinal sits between the position and the player grid, and the
                        // reader has to take it in that order.
                        buf.m_130130_(rTypeOrdinal);
                        CompoundTag playerTag = new CompoundTag();
                        player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                            playerTag.m_128391_(cap.serializeNBT());
                        });
                        buf.m_130079_(playerTag);
                    });
                }
            }
        } else if (clickedState.m_60734_() instanceof EnchantmentTableBlock) {
            if (!event.getEntity().m_6047_() || event.getItemStack().m_41619_()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                if (!level.f_46443_ && event.getEntity() instanceof ServerPlayer player) {
                    NetworkHooks.openScreen(player, new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            return clickedState.m_60734_().m_49954_();
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                            return TopologicalEnchantmentMenu.create(containerId, playerInventory, level, clickedPos);
                        }
                    }, buf -> {
                        buf.m_130064_(clickedPos);
                        CompoundTag playerTag = new CompoundTag();
                        player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                            playerTag.m_128391_(cap.serializeNBT());
                        });
                        buf.m_130079_(playerTag);
                    });
                }
            }
        } else if (clickedState.m_60734_() instanceof SmithingTableBlock) {
            if (!event.getEntity().m_6047_() || event.getItemStack().m_41619_()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                if (!level.f_46443_ && event.getEntity() instanceof ServerPlayer player) {
                    NetworkHooks.openScreen(player, new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            return clickedState.m_60734_().m_49954_();
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                            return TopologicalSmithingMenu.create(containerId, playerInventory, level, clickedPos);
                        }
                    }, buf -> {
                        buf.m_130064_(clickedPos);
                        CompoundTag playerTag = new CompoundTag();
                        player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                            playerTag.m_128391_(cap.serializeNBT());
                        });
                        buf.m_130079_(playerTag);
                    });
                }
            }
        } else if (clickedState.m_60734_() instanceof CartographyTableBlock) {
            if (!event.getEntity().m_6047_() || event.getItemStack().m_41619_()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                if (!level.f_46443_ && event.getEntity() instanceof ServerPlayer player) {
                    NetworkHooks.openScreen(player, new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            return clickedState.m_60734_().m_49954_();
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                            return TopologicalCartographyMenu.create(containerId, playerInventory, level, clickedPos);
                        }
                    }, buf -> {
                        buf.m_130064_(clickedPos);
                        CompoundTag playerTag = new CompoundTag();
                        player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                            playerTag.m_128391_(cap.serializeNBT());
                        });
                        buf.m_130079_(playerTag);
                    });
                }
            }
        } else if (clickedState.m_60734_() instanceof AnvilBlock) {
            if (!event.getEntity().m_6047_() || event.getItemStack().m_41619_()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                if (!level.f_46443_ && event.getEntity() instanceof ServerPlayer player) {
                    NetworkHooks.openScreen(player, new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            return clickedState.m_60734_().m_49954_();
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                            return TopologicalAnvilMenu.create(containerId, playerInventory, level, clickedPos);
                        }
                    }, buf -> {
                        buf.m_130064_(clickedPos);
                        CompoundTag playerTag = new CompoundTag();
                        player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                            playerTag.m_128391_(cap.serializeNBT());
                        });
                        buf.m_130079_(playerTag);
                    });
                }
            }
        } else if (clickedState.m_60734_() instanceof StonecutterBlock) {
            if (!event.getEntity().m_6047_() || event.getItemStack().m_41619_()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                if (!level.f_46443_ && event.getEntity() instanceof ServerPlayer player) {
                    NetworkHooks.openScreen(player, new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            return clickedState.m_60734_().m_49954_();
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                            return TopologicalStonecutterMenu.create(containerId, playerInventory, level, clickedPos);
                        }
                    }, buf -> {
                        buf.m_130064_(clickedPos);
                        CompoundTag playerTag = new CompoundTag();
                        player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                            playerTag.m_128391_(cap.serializeNBT());
                        });
                        buf.m_130079_(playerTag);
                    });
                }
            }
        } else if (clickedState.m_60734_() instanceof LoomBlock) {
            if (!event.getEntity().m_6047_() || event.getItemStack().m_41619_()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                if (!level.f_46443_ && event.getEntity() instanceof ServerPlayer player) {
                    NetworkHooks.openScreen(player, new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            return clickedState.m_60734_().m_49954_();
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                            return TopologicalLoomMenu.create(containerId, playerInventory, level, clickedPos);
                        }
                    }, buf -> {
                        buf.m_130064_(clickedPos);
                        CompoundTag playerTag = new CompoundTag();
                        player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                            playerTag.m_128391_(cap.serializeNBT());
                        });
                        buf.m_130079_(playerTag);
                    });
                }
            }
        } else if (clickedBe instanceof BrewingStandBlockEntity || clickedState.m_60734_() instanceof BrewingStandBlock) {
            if (!event.getEntity().m_6047_() || event.getItemStack().m_41619_()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                if (!level.f_46443_ && event.getEntity() instanceof ServerPlayer player) {
                    NetworkHooks.openScreen(player, new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            return clickedState.m_60734_().m_49954_();
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                            return TopologicalBrewingStandMenu.create(containerId, playerInventory, level, clickedPos);
                        }
                    }, buf -> {
                        buf.m_130064_(clickedPos);
                        CompoundTag playerTag = new CompoundTag();
                        player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                            playerTag.m_128391_(cap.serializeNBT());
                        });
                        buf.m_130079_(playerTag);
                    });
                }
            }
        } else if (clickedState.m_60734_() instanceof GrindstoneBlock) {
            if (!event.getEntity().m_6047_() || event.getItemStack().m_41619_()) {
                event.setCanceled(true);
                event.setCancellationResult(InteractionResult.SUCCESS);
                if (!level.f_46443_ && event.getEntity() instanceof ServerPlayer player) {
                    NetworkHooks.openScreen(player, new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            return clickedState.m_60734_().m_49954_();
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                            return TopologicalGrindstoneMenu.create(containerId, playerInventory, level, clickedPos);
                        }
                    }, buf -> {
                        buf.m_130064_(clickedPos);
                        CompoundTag playerTag = new CompoundTag();
                        player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                            playerTag.m_128391_(cap.serializeNBT());
                        });
                        buf.m_130079_(playerTag);
                    });
                }
            }
        }
    }

    /**
     * Empties storage grids into the world when a block is broken, apart from shulker boxes. The
     * event is never cancelled, and the handler does nothing unless the LevelAccessor is a Level.
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        LevelAccessor level = event.getLevel();
        BlockPos pos = event.getPos();
        if (level instanceof Level lvl) {
            // The block entity is looked up at the canonical position, but stacks are dropped at
            // the broken position, so breaking either half of a pair drops at the block actually
            // broken.
            BlockPos targetPos = TopologicalChestMenu.getCanonicalPos(lvl, pos);
            BlockEntity be = lvl.m_7702_(targetPos);
            if (be != null) {
                if (be instanceof ShulkerBoxBlockEntity) return; // Shulker boxes are not emptied

                // Loot is unpacked first so that migrated items are part of the grid dropped
                // below. This also runs for block entities without the grid capability.
                TopologicalChestMenu.unpackLootAndMigrate(lvl, targetPos, be, event.getPlayer());
                be.getCapability(ChestTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                    for (PlacedItem pi : cap.getGrid().getItems()) {
                        // Each PlacedItem's stack goes to Block.m_49840_ at the broken position,
                        // one call per placed item.
                        Block.m_49840_(lvl, pos, pi.getStack());
                    }
                    // Cleared after dropping so a second pass over this grid cannot drop the same
                    // stacks again.
                    cap.getGrid().clear();
                });
            }
        }
    }

    /**
     * Carries the player grid to the new Player object through an NBT round trip. If onLivingDrops
     * already emptied the grid at death, the copy is an empty grid. If either player lacks the
     * capability, nothing is copied.
     */
    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        Player original = event.getOriginal();
        Player newPlayer = event.getEntity();
        
        original.reviveCaps(); // Ensure we can read the old capabilities
        original.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(oldCap -> {
            newPlayer.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(newCap -> {
                newCap.deserializeNBT(oldCap.serializeNBT());
            });
        });
        // The order matters: capabilities are revived, read, then invalidated; invalidating before
        // the read would leave ifPresent with nothing to copy.
        original.invalidateCaps(); // Invalidate old ones after cloning
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Runs only in the END phase and only when f_46443_ is false. TemporaryWaterManager.tick
        // is called for the player's level once per player per tick, so with three players it runs
        // three times each tick.
        if (event.phase == TickEvent.Phase.END && !event.player.m_9236_().f_46443_) {
            TopologicalPhysicsEngine.TemporaryWaterManager.tick(event.player.m_9236_());
            // Encumbrance is recomputed on every tick count divisible by 10, and physics on those
            // divisible by 20.
            if (event.player.f_19797_ % 10 == 0) {
                EncumbranceSystem.updatePlayerEncumbrance(event.player);
            }
            
            // Physics simulation
            if (event.player.f_19797_ % 20 == 0) {
                event.player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                    CompoundTag pData = event.player.getPersistentData();
                    // The previous sample is read before the new one is stored, so the delta spans
                    // one 20-tick interval; for example a last value of 10.0 and a current value
                    // of 10.5 give 0.5, above 0.2, which counts as walking.
                    float lastWalk = pData.m_128457_(KEY_LAST_WALK_DIST);
                    float currentWalk = event.player.f_19787_;
                    pData.m_128350_(KEY_LAST_WALK_DIST, currentWalk);
                    
                    boolean walked = Math.abs(currentWalk - lastWalk) > 0.2f;
                    // Any of the three signals is enough; walking is only one of them, alongside
                    // m_20142_ and TopologicalPhysicsEngine.isPlayerAgitated.
                    boolean agitated = walked || event.player.m_20142_() || TopologicalPhysicsEngine.isPlayerAgitated(event.player);
                    
                    TopologicalPhysicsEngine.SimulationResult result = TopologicalPhysicsEngine.simulate(cap.getGrid(), event.player, agitated);
                    // An unchanged grid triggers no packet. A change records the crush time, which
                    // makes triggerAgitationCrush skip for the next 8 ticks, and sends the whole
                    // grid as NBT.
                    if (result.changed()) {
                        if (event.player instanceof ServerPlayer sp) {
                            pData.m_128356_(KEY_LAST_CRUSH_TIME, event.player.m_9236_().m_46467_());
                            ModNetwork.sendToPlayer(new PacketSyncGrid(cap.getGrid().toNBT()), sp);
                        }
                    }
                });
            }
        }
    }

    @SubscribeEvent
    public static void onLivingJump(LivingEvent.LivingJumpEvent event) {
        // Only ServerPlayer jumps trigger a crush, so the simulation runs only where the grid is
        // synced from.
        if (event.getEntity() instanceof ServerPlayer player) {
            triggerAgitationCrush(player);
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        // Falls shorter than 0.4 are ignored; for example 0.3 does nothing and 0.4 triggers.
        if (event.getEntity() instanceof ServerPlayer player && event.getDistance() >= 0.4f) {
            triggerAgitationCrush(player);
        }
    }

    /**
     * Runs an agitated simulation, always with true, at most once per 8 ticks of level time. With
     * the last crush at 100, time 105 returns early and time 108 runs. The timestamp is updated
     * only when the grid changed, so simulations that change nothing do not restart the cooldown.
     */
    private static void triggerAgitationCrush(ServerPlayer player) {
        long now = player.m_9236_().m_46467_();
        CompoundTag pData = player.getPersistentData();
        long lastCrush = pData.m_128454_(KEY_LAST_CRUSH_TIME);
        
        if (now - lastCrush < 8) return;
        
        player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
            TopologicalPhysicsEngine.SimulationResult result = TopologicalPhysicsEngine.simulate(cap.getGrid(), player, true);
            if (result.changed()) {
                pData.m_128356_(KEY_LAST_CRUSH_TIME, now);
                ModNetwork.sendToPlayer(new PacketSyncGrid(cap.getGrid().toNBT()), player);
            }
        });
    }

    /**
     * Replaces the normal pickup for ServerPlayers. The stack goes first into matching hotbar
     * stacks, then into the first empty hotbar slot, then into the grid. Slots 9 and above are
     * never used. Every path after the early returns cancels the event, so the default pickup
     * never runs for a ServerPlayer.
     */
    @SubscribeEvent
    public static void onItemPickup(EntityItemPickupEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        
        // The steps below shrink this stack as they move items, and whatever remains is set back
        // on the item entity at the end.
        ItemStack stack = event.getItem().m_32055_();
        if (stack.m_41619_()) return;

        int totalPickedUp = 0;
        Inventory inv = player.m_150109_();

        // 1. Try merging into hotbar slots (0-8)
        for (int i = 0; i < 9; i++) {
            ItemStack inHotbar = inv.m_8020_(i);
            // Slots already at m_41741_ are skipped. For example a slot holding 60 of 64 with 10
            // picked up gives canAdd 4, leaving 6 for the next slot.
            if (!inHotbar.m_41619_() && ItemStack.m_150942_(inHotbar, stack) && inHotbar.m_41613_() < inHotbar.m_41741_()) {
                int canAdd = Math.min(stack.m_41613_(), inHotbar.m_41741_() - inHotbar.m_41613_());
                inHotbar.m_41769_(canAdd);
                stack.m_41774_(canAdd);
                totalPickedUp += canAdd;
                if (stack.m_41619_()) break;
            }
        }

        // 2. Try placing into empty hotbar slots (0-8)
        if (!stack.m_41619_()) {
            for (int i = 0; i < 9; i++) {
                ItemStack inHotbar = inv.m_8020_(i);
                if (inHotbar.m_41619_()) {
                    // Only the first empty slot is filled, and it takes the whole remainder at
                    // once, after which the original count is set to 0.
                    inv.m_6836_(i, stack.m_41777_());
                    totalPickedUp += stack.m_41613_();
                    stack.m_41764_(0);
                    break;
                }
            }
        }

        // 3. Try placing into topological grid
        if (!stack.m_41619_()) {
            // The grid is tried only when the capability is present. The amount moved is the drop
            // in the stack's count, and the grid is synced only when quickMoveToGrid returns true.
            LazyOptional<PlayerTopologicalInventory> capOpt = player.getCapability(PlayerTopologicalInventory.CAPABILITY);
            if (capOpt.isPresent()) {
                GridModel grid = capOpt.resolve().get().getGrid();
                int countBefore = stack.m_41613_();
                if (TopologicalInventoryHelper.quickMoveToGrid(grid, stack)) {
                    int moved = countBefore - stack.m_41613_();
                    totalPickedUp += moved;
                    ModNetwork.sendToPlayer(new PacketSyncGrid(grid.toNBT()), player);
                }
            }
        }

        // Sync menus, play the pickup sound and update the item entity
        if (totalPickedUp > 0) {
            player.f_36095_.m_38946_();
            player.f_36096_.m_38946_();
            // Receives the combined count from all three steps, not the item's original count.
            player.m_7938_(event.getItem(), totalPickedUp);
            // Volume is 0.2. Pitch is 1.0 plus 0.2 times the difference of two m_188501_ draws;
            // for example draws of 0.7 and 0.2 give 1.1.
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                    SoundEvents.f_12019_, SoundSource.PLAYERS, 0.2f, 
                    ((player.m_217043_().m_188501_() - player.m_217043_().m_188501_()) * 0.2f + 1.0f));
            
            // When nothing is left, m_146870_ is called on the item entity; otherwise the leftover
            // is written back so the rest stays on the ground.
            if (stack.m_41619_()) {
                event.getItem().m_146870_();
                event.setCanceled(true);
            } else {
                event.getItem().m_32045_(stack);
                event.setCanceled(true);
            }
        } else {
            // Nothing fitted in the hotbar or grid, yet the event is still cancelled, so the item
            // stays where it is instead of entering main inventory slots.
            event.setCanceled(true);
        }
    }

    /**
     * Adds the player's grid contents to the death drops only when the GameRules.f_46133_ value is
     * false; otherwise the grid is left intact for onPlayerClone to copy.
     */
    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Player player && !player.m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) {
            player.getCapability(PlayerTopologicalInventory.CAPABILITY).ifPresent(cap -> {
                GridModel grid = cap.getGrid();
                for (PlacedItem pi : grid.getItems()) {
                    ItemStack stack = pi.getStack();
                    // Empty stacks are skipped, and each remaining one becomes its own ItemEntity
                    // at the player's position, so a grid of five placed items adds five drops.
                    if (!stack.m_41619_()) {
                        ItemEntity itemEntity = new ItemEntity(player.m_9236_(), player.m_20185_(), player.m_20186_(), player.m_20189_(), stack.m_41777_());
                        itemEntity.m_32060_();
                        event.getDrops().add(itemEntity);
                    }
                }
                // Cleared only after every entity has been built from a copy, and then synced so
                // the client sees an empty grid.
                grid.clear();
                if (player instanceof ServerPlayer sp) {
                    ModNetwork.sendToPlayer(new PacketSyncGrid(grid.toNBT()), sp);
                }
            });
        }
    }

    /**
     * A new ItemGeometryLoader is registered each time the event fires, so geometry is rebuilt on
     * every data reload.
     */
    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new ItemGeometryLoader());
    }
}
