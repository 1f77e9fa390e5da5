/*
 * Runs a loom-style banner crafting menu whose inputs are a banner, a dye and an optional pattern
 * item, and which returns output to the player's topological grid before the hotbar. Any change to
 * the three inputs rebuilds the list of selectable patterns and the preview result, and the chosen
 * pattern index is kept in a data slot that the server syncs to the client. Taking the result uses
 * up one banner and one dye, and closing the menu returns the inputs to the player.
 */
package com.lorderen.menu;

import com.google.common.collect.Lists;
import com.lorderen.api.GridModel;
import com.lorderen.capability.PlayerTopologicalInventory;
import com.lorderen.core.geometry.GeometryRegistry;
import com.lorderen.network.ModNetwork;
import com.lorderen.network.PacketSyncGrid;
import com.lorderen.registry.ModMenus;
import com.lorderen.util.TopologicalInventoryHelper;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BannerPatternTags;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.ResultContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.BannerItem;
import net.minecraft.world.item.BannerPatternItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BannerPattern;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class TopologicalLoomMenu extends AbstractContainerMenu implements ITopologicalGridMenu {

	public static final int BANNER_SLOT = 0;
	public static final int DYE_SLOT = 1;
	public static final int PATTERN_SLOT = 2;
	public static final int RESULT_SLOT = 3;
	/**
	 * Slot indices follow the order of the addSlot calls: the three inputs at 0 to 2, the result
	 * at 3, then the nine hotbar slots at 4 to 12.
	 */
	public static final int HOTBAR_START = 4;
	public static final int HOTBAR_END = 12;

	private final ContainerLevelAccess access;
	/**
	 * Holds the index into selectablePatterns, or -1 when nothing is chosen, and is registered as
	 * a data slot so the client screen sees the server's value.
	 */
	private final DataSlot selectedBannerPatternIndex = DataSlot.m_39401_();
	private final Level level;
	private final Player player;
	private final Inventory playerInventory;
	private final GridModel playerGrid;
	private final BlockPos pos;

	/**
	 * Rebuilt on every input change, so an index is only valid against the list built from the
	 * current inputs.
	 */
	private List<Holder<BannerPattern>> selectablePatterns = Lists.newArrayList();
	/**
	 * Game time of the last take sound, so taking several results in one tick plays the sound only
	 * once.
	 */
	private long lastSoundTime;
	final Slot bannerSlot;
	final Slot dyeSlot;
	final Slot patternSlot;
	final Slot resultSlot;
	/**
	 * Starts as a no-op and is replaced, not added to, by registerUpdateListener, so only the last
	 * registered listener runs.
	 */
	Runnable slotUpdateListener = () -> {
	};
	public final Container inputContainer = new SimpleContainer(3) {
		public void m_6596_() {
			super.m_6596_();
			// Recomputes the pattern list and preview before the listener runs, so a listener sees
			// up-to-date results.
			TopologicalLoomMenu.this.m_6199_(this);
			TopologicalLoomMenu.this.slotUpdateListener.run();
		}
	};
	/**
	 * Output-only container, filled by setupResultSlot and never by the player.
	 */
	final ResultContainer resultContainer = new ResultContainer();

	public TopologicalLoomMenu(int containerId, Inventory playerInventory,
			ContainerLevelAccess access, GridModel playerGrid, BlockPos pos) {
		super(ModMenus.TOPOLOGICAL_LOOM_MENU.get(), containerId);
		this.access = access;
		// The level comes from the inventory's player, so both constructors work without a level
		// argument.
		this.level = playerInventory.f_35978_.m_9236_();
		this.player = playerInventory.f_35978_;
		this.playerInventory = playerInventory;
		this.playerGrid = playerGrid;
		this.pos = pos;

		// Layout dimensions
		int menuWidth = 340;
		int bannerX = 40, bannerY = 56;
		int dyeX = 72, dyeY = 56;
		int patternX = 104, patternY = 56;
		int resultX = 270, resultY = 56;

		// Input slots
		this.bannerSlot = this.m_38897_(new Slot(this.inputContainer, BANNER_SLOT,
				bannerX + 4, bannerY + 4) {
			public boolean m_5857_(ItemStack stack) {
				return stack.m_41720_() instanceof BannerItem;
			}
		});

		this.dyeSlot = this.m_38897_(new Slot(this.inputContainer, DYE_SLOT,
				dyeX + 4, dyeY + 4) {
			public boolean m_5857_(ItemStack stack) {
				return stack.m_41720_() instanceof DyeItem;
			}
		});

		this.patternSlot = this.m_38897_(new Slot(this.inputContainer, PATTERN_SLOT,
				patternX + 4, patternY + 4) {
			public boolean m_5857_(ItemStack stack) {
				return stack.m_41720_() instanceof BannerPatternItem;
			}
		});

		// Result slot
		this.resultSlot = this.m_38897_(new Slot(this.resultContainer, RESULT_SLOT,
				resultX + 4, resultY + 4) {
			public boolean m_5857_(ItemStack stack) {
				return false;
			}

			// Uses up one banner and one dye, and never the pattern item, so the same pattern item
			// can be reused.
			public void m_142406_(Player player, ItemStack stack) {
				TopologicalLoomMenu.this.bannerSlot.m_6201_(1);
				TopologicalLoomMenu.this.dyeSlot.m_6201_(1);
				// Once the banner or the dye runs out, the selection is cleared so a new banner
				// does not reuse an old choice.
				if (!TopologicalLoomMenu.this.bannerSlot.m_6657_()
						|| !TopologicalLoomMenu.this.dyeSlot.m_6657_()) {
					TopologicalLoomMenu.this.selectedBannerPatternIndex.m_6422_(-1);
				}
				// Runs only when access is bound to a level and position, which is the server-side
				// menu built by create.
				access.m_39292_((lvl, p) -> {
					long now = lvl.m_46467_();
					if (TopologicalLoomMenu.this.lastSoundTime != now) {
						lvl.m_5594_(null, p, SoundEvents.f_12492_,
								SoundSource.BLOCKS, 1.0F, 1.0F);
						TopologicalLoomMenu.this.lastSoundTime = now;
					}
				});
				super.m_142406_(player, stack);
			}
		});

		// Player Hotbar
		int playerTop = 138;
		// Centers nine 24-pixel cells in the 340-pixel menu: (340 - 216) / 2 = 62, so slot i sits
		// at x = 66 + 24i, which is 66 through 258.
		int hotbarStartX = (menuWidth - (9 * 24)) / 2;
		// 138 + 38 + 144 + 14 = 334, so the hotbar slots sit at y = 338.
		int hotbarY = playerTop + 38 + 144 + 14;

		for (int i = 0; i < 9; ++i) {
			this.m_38897_(new Slot(playerInventory, i,
					hotbarStartX + i * 24 + 4, hotbarY + 4));
		}

		// Registering the data slot is what sends the selected index to the client.
		this.m_38895_(this.selectedBannerPatternIndex);
	}

	/**
	 * Server-side factory: reads the grid from the player's capability, or uses an empty grid of
	 * the standard size when the player has none.
	 */
	public static TopologicalLoomMenu create(int containerId,
			Inventory playerInventory, Level level, BlockPos pos) {
		Player player = playerInventory.f_35978_;
		GridModel playerGrid = player
				.getCapability(PlayerTopologicalInventory.CAPABILITY)
				.map(cap -> cap.getGrid())
				.orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));
		return new TopologicalLoomMenu(containerId, playerInventory,
				ContainerLevelAccess.m_39289_(level, pos), playerGrid, pos);
	}

	/**
	 * Client-side factory. It reads the position and then the grid tag, so the sender must write
	 * them in that order.
	 */
	public static TopologicalLoomMenu createFromNetwork(int containerId,
			Inventory playerInventory, FriendlyByteBuf buffer) {
		BlockPos pos = buffer.m_130135_();
		CompoundTag playerTag = buffer.m_130260_();
		Player player = playerInventory.f_35978_;
		// A grid sent in the buffer wins; a null tag falls back to the local capability or an
		// empty grid.
		GridModel playerGrid = playerTag != null ? GridModel.fromNBT(
				playerTag, GeometryRegistry::getGeometry)
				: player.getCapability(PlayerTopologicalInventory.CAPABILITY)
						.map(cap -> cap.getGrid())
						.orElseGet(() -> new GridModel(PlayerTopologicalInventory.GRID_WIDTH, PlayerTopologicalInventory.GRID_HEIGHT));
		// Uses the null level access, so on the client the sound, validity and close-time
		// callbacks that go through access do nothing.
		return new TopologicalLoomMenu(containerId, playerInventory,
				ContainerLevelAccess.f_39287_, playerGrid, pos);
	}

	@Override
	public GridModel getPlayerGrid() {
		return this.playerGrid;
	}

	public int getSelectedBannerPatternIndex() {
		return this.selectedBannerPatternIndex.m_6501_();
	}

	public List<Holder<BannerPattern>> getSelectablePatterns() {
		return this.selectablePatterns;
	}

	@Override
	public boolean m_6875_(Player player) {
		return m_38889_(this.access, player, Blocks.f_50617_);
	}

	/**
	 * The button id is an index into selectablePatterns. Ids outside the list are rejected without
	 * changing the selection.
	 */
	@Override
	public boolean m_6366_(Player player, int id) {
		if (id >= 0 && id < this.selectablePatterns.size()) {
			this.selectedBannerPatternIndex.m_6422_(id);
			this.setupResultSlot(this.selectablePatterns.get(id));
			return true;
		}
		return false;
	}

	@Override
	public void m_6199_(Container container) {
		ItemStack banner = this.bannerSlot.m_7993_();
		ItemStack dye = this.dyeSlot.m_7993_();
		ItemStack pattern = this.patternSlot.m_7993_();

		// A fresh list replaces the old one, and it stays empty unless both a banner and a dye are
		// present.
		this.selectablePatterns = Lists.newArrayList();
		if (!banner.m_41619_() && !dye.m_41619_()) {
			Registry<BannerPattern> reg = this.level.m_9598_()
					.m_175515_(Registries.f_256969_);

			// With a pattern item, only the patterns in that item's tag are offered; without one,
			// the built-in no-item tag is used.
			if (!pattern.m_41619_()
					&& pattern.m_41720_() instanceof BannerPatternItem patternItem) {
				reg.m_203431_(patternItem.m_220010_()).ifPresent(tag -> {
					for (Holder<BannerPattern> h : tag) {
						this.selectablePatterns.add(h);
					}
				});
			} else {
				reg.m_203431_(BannerPatternTags.f_215788_).ifPresent(tag -> {
					for (Holder<BannerPattern> h : tag) {
						this.selectablePatterns.add(h);
					}
				});
			}
		}

		// The old index is kept if it still fits the new list. For example, index 5 against three
		// selectable patterns resets to -1 and empties the result.
		int sel = this.selectedBannerPatternIndex.m_6501_();
		if (sel >= 0 && sel < this.selectablePatterns.size()) {
			this.setupResultSlot(this.selectablePatterns.get(sel));
		} else {
			this.selectedBannerPatternIndex.m_6422_(-1);
			this.resultSlot.m_5852_(ItemStack.f_41583_);
		}

		this.m_38946_();
	}

	/**
	 * Builds the preview as a one-banner copy with one extra layer in the dye's color, or leaves
	 * the result empty when the banner or dye is missing.
	 */
	private void setupResultSlot(Holder<BannerPattern> patternHolder) {
		ItemStack banner = this.bannerSlot.m_7993_();
		ItemStack dye = this.dyeSlot.m_7993_();

		if (!banner.m_41619_() && !dye.m_41619_()
				&& dye.m_41720_() instanceof DyeItem dyeItem) {
			ItemStack result = banner.m_255036_(1);
			CompoundTag tag = BlockItem.m_186336_(result);
			ListTag patterns;
			// Type 9 is a list tag and 10 a compound tag, so an existing Patterns list of
			// compounds is reused; otherwise a new one is attached.
			if (tag != null && tag.m_128425_("Patterns", 9)) {
				patterns = tag.m_128437_("Patterns", 10);
			} else {
				patterns = new ListTag();
				if (tag == null) {
					tag = new CompoundTag();
				}
				tag.m_128365_("Patterns", patterns);
			}

			// Caps banners at six layers. A banner with five layers gives a six-layer result, but
			// one with six gives no result.
			if (patterns.size() < 6) {
				CompoundTag patternTag = new CompoundTag();
				patternTag.m_128359_("Pattern",
						patternHolder.m_203334_().m_58579_());
				patternTag.m_128405_("Color", dyeItem.m_41089_().m_41060_());
				patterns.add(patternTag);
				// Writes the edited tag back under the banner block-entity type so the layer list
				// is stored on the result stack.
				BlockItem.m_186338_(result, BlockEntityType.f_58935_, tag);
				this.resultSlot.m_5852_(result);
			} else {
				this.resultSlot.m_5852_(ItemStack.f_41583_);
			}
		} else {
			this.resultSlot.m_5852_(ItemStack.f_41583_);
		}
	}

	public void registerUpdateListener(Runnable listener) {
		this.slotUpdateListener = listener;
	}

	/**
	 * The helper's close handling runs before the base close logic. Inputs go back to the grid
	 * only where access is bound, which is the server.
	 */
	@Override
	public void m_6877_(Player player) {
		TopologicalInventoryHelper.handleMenuClose(this, player, this.playerGrid);
		super.m_6877_(player);
		this.access.m_39292_((lvl, p) -> {
			TopologicalInventoryHelper.clearContainerSafely(
					this.inputContainer, player, this.playerGrid);
		});
	}

	/**
	 * Moves the clicked stack between the menu and the player. It returns the original copy once
	 * something has moved, or an empty stack when nothing could move.
	 */
	@Override
	public ItemStack m_7648_(Player player, int slotIndex) {
		ItemStack original = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(slotIndex);

		if (slot != null && slot.m_6657_()) {
			ItemStack stackInSlot = slot.m_7993_();
			original = stackInSlot.m_41777_();

			// Shift-click from RESULT_SLOT → try grid, then hotbar
			if (slotIndex == RESULT_SLOT) {
				// If the grid takes the result, the take logic runs at once with the full original
				// and the updated grid is sent to the server player, skipping the shared tail
				// below.
				if (TopologicalInventoryHelper.quickMoveToGrid(
						this.playerGrid, stackInSlot)) {
					slot.m_142406_(player, original);
					this.m_38946_();
					if (player instanceof ServerPlayer sp) {
						ModNetwork.sendToPlayer(new PacketSyncGrid(
								this.playerGrid.toNBT()), sp);
					}
					return original;
				}
				// The take is handled once below, after the slot is updated
				if (!this.m_38903_(stackInSlot, HOTBAR_START,
						HOTBAR_END + 1, false)) {
					return ItemStack.f_41583_;
				}
			}
			// Shift-click from input slots → try grid, then hotbar
			else if (slotIndex >= BANNER_SLOT && slotIndex <= PATTERN_SLOT) {
				// Input slots also go to the grid first, and the grid is resent so the client
				// matches the server.
				if (TopologicalInventoryHelper.quickMoveToGrid(
						this.playerGrid, stackInSlot)) {
					if (stackInSlot.m_41619_()) {
						slot.m_5852_(ItemStack.f_41583_);
					} else {
						slot.m_6654_();
					}
					this.m_38946_();
					if (player instanceof ServerPlayer sp) {
						ModNetwork.sendToPlayer(new PacketSyncGrid(
								this.playerGrid.toNBT()), sp);
					}
					return original;
				}
				// The end index is exclusive, so HOTBAR_END + 1 = 13 covers hotbar slots 4 to 12.
				if (!this.m_38903_(stackInSlot, HOTBAR_START,
						HOTBAR_END + 1, false)) {
					return ItemStack.f_41583_;
				}
			}
			// Shift-click from hotbar → route to correct input slot
			else if (slotIndex >= HOTBAR_START && slotIndex <= HOTBAR_END) {
				if (stackInSlot.m_41720_() instanceof BannerItem) {
					if (!this.m_38903_(stackInSlot, BANNER_SLOT,
							BANNER_SLOT + 1, false)) {
						return ItemStack.f_41583_;
					}
				} else if (stackInSlot.m_41720_() instanceof DyeItem) {
					if (!this.m_38903_(stackInSlot, DYE_SLOT,
							DYE_SLOT + 1, false)) {
						return ItemStack.f_41583_;
					}
				} else if (stackInSlot.m_41720_() instanceof BannerPatternItem) {
					if (!this.m_38903_(stackInSlot, PATTERN_SLOT,
							PATTERN_SLOT + 1, false)) {
						return ItemStack.f_41583_;
					}
				} else {
					return ItemStack.f_41583_;
				}
			}

			// Both emptying and updating the slot mark the inputs as changed, which rebuilds the
			// preview.
			if (stackInSlot.m_41619_()) {
				slot.m_269060_(ItemStack.f_41583_);
			} else {
				slot.m_6654_();
			}

			// An unchanged count means the target was full, so an empty stack is returned.
			if (stackInSlot.m_41613_() == original.m_41613_()) {
				return ItemStack.f_41583_;
			}
			// The take logic runs here with what is left in the slot, after the slot has been
			// updated.
			slot.m_142406_(player, stackInSlot);
			this.m_38946_();
		}

		return original;
	}
}
