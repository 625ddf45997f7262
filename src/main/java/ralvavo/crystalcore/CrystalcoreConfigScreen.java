package ralvavo.crystalcore;

import com.mojang.blaze3d.Blaze3D;
import com.mojang.blaze3d.platform.cursor.CursorTypes;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class CrystalcoreConfigScreen extends Screen {
	private static final Identifier crystalFlickTexture = Identifier.fromNamespaceAndPath("crystalcore", "textures/gui/config/crystal_flick_assist.png");
	private static final Identifier anchorFlickTexture = Identifier.fromNamespaceAndPath("crystalcore", "textures/gui/config/anchor_flick_assist.png");
	private static final String iconPrefix = "\uE000 ";

	private final Screen parentScreen;
	private Page page = Page.MAIN;

	public CrystalcoreConfigScreen(Screen parentScreen) {
		super(Component.literal("Crystalcore"));
		this.parentScreen = parentScreen;
	}

	@Override
	protected void init() {
		clearWidgets();
		switch (page) {
			case MAIN -> initMainPage();
			case CRYSTAL_FLICK -> initCrystalFlickPage();
			case ANCHOR_FLICK -> initAnchorFlickPage();
			case UTILITY -> initUtilityPage();
			case OTHER -> initOtherPage();
		}
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor context) {
		int mouseX = context.mouseX();
		int mouseY = context.mouseY();
		context.partialTicks();
		context.fill(0, 0, this.width, this.height, 0xD0101010);
		context.centeredText(this.font, this.title, this.width / 2, 16, 0xFFFFFF);

		if (page == Page.MAIN) {
			renderFlickTiles(context, mouseX, mouseY);
			updateHoverCursor(mouseX, mouseY);
		} else {
			resetCursor();
		}

		super.extractRenderState(context);
	}

	@Override
	public void onClose() {
		resetCursor();
		coreMainClient.clientConfig.save();
		if (this.minecraft != null) {
			this.minecraft.setScreenAndShow(this.parentScreen);
		}
	}

	@Override
	public void removed() {
		resetCursor();
		super.removed();
	}

	@Override
	public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean bl) {
		// Right-clicking a flick tile on the main page opens its settings page
		if (page == Page.MAIN && mouseButtonEvent.button() == 1) {
			Layout layout = computeLayout();
			if (isInside(mouseButtonEvent.x(), mouseButtonEvent.y(), layout.crystalX(), layout.y(), layout.width(), layout.height())) {
				setPage(Page.CRYSTAL_FLICK);
				return true;
			}
			if (isInside(mouseButtonEvent.x(), mouseButtonEvent.y(), layout.anchorX(), layout.y(), layout.width(), layout.height())) {
				setPage(Page.ANCHOR_FLICK);
				return true;
			}
		}
		return super.mouseClicked(mouseButtonEvent, bl);
	}

	private void initMainPage() {
		int cx = this.width / 2;
		int buttonWidth = Math.min(150, Math.max(100, (this.width - 64) / 4));
		Layout layout = computeLayout();
		int topToggleY = 58;
		int utilityButtonY = Math.min(this.height - 54, layout.y() + layout.height() + 18);

		this.addRenderableWidget(createToggleButtonWithWidth("Crystalcore", coreMainClient.crystalCoreON, cx - buttonWidth * 2 - 9, topToggleY, buttonWidth, "Master enable for Crystalcore.", value -> coreMainClient.crystalCoreON = value));
		this.addRenderableWidget(createPremiumToggleButton("Visual Effects \uE000", coreMainClient.clientConfig.visualEffects, cx - buttonWidth - 3, topToggleY, buttonWidth, "Shows Crystalcore glow and particles. Crystalcore premium is required to turn visual effects off.", value -> coreMainClient.clientConfig.visualEffects = value));
		this.addRenderableWidget(createPremiumToggleButton("Sound Effects \uE000", coreMainClient.clientConfig.soundEffects, cx + 3, topToggleY, buttonWidth, "Controls Crystalcore feedback sounds. Crystalcore premium is required to turn sound effects off.", value -> coreMainClient.clientConfig.soundEffects = value));
		this.addRenderableWidget(createPremiumToggleButton("Chat Logs \uE000", coreMainClient.clientConfig.chatLogs, cx + buttonWidth + 9, topToggleY, buttonWidth, "Controls Crystalcore chat logs. Crystalcore premium is required to turn chat logs off.", value -> coreMainClient.clientConfig.chatLogs = value));

		this.addRenderableWidget(createActionButton("Crystal Flick Assist...", layout.crystalX() + 10, layout.y() + layout.height() - 30, layout.width() - 20, () -> setPage(Page.CRYSTAL_FLICK), "Open crystal flick, crystal right, click crystal, and crystal swapping settings."));
		this.addRenderableWidget(createActionButton("Anchor Flick Assist...", layout.anchorX() + 10, layout.y() + layout.height() - 30, layout.width() - 20, () -> setPage(Page.ANCHOR_FLICK), "Open anchor flick, shielding, anti-overcharge, and glowstone settings."));

		int bottomGap = 6;
		int bottomStartX = cx - ((buttonWidth * 3) + (bottomGap * 2)) / 2;
		this.addRenderableWidget(createActionButton("Utility...", bottomStartX, utilityButtonY, buttonWidth, () -> setPage(Page.UTILITY), "Drag right, auto sprint, anti shield, and sight checks."));
		this.addRenderableWidget(createActionButton("Other...", bottomStartX + buttonWidth + bottomGap, utilityButtonY, buttonWidth, () -> setPage(Page.OTHER), "Timing, delays, sounds, and miscellaneous settings."));
		this.addRenderableWidget(Button.builder(Component.literal("Enable Premium"), button -> PremiumGate.requestPremium(uri -> Minecraft.getInstance().execute(() -> Blaze3D.openUri(uri)), () -> Minecraft.getInstance().execute(() -> button.setMessage(Component.literal("Try Again"))))).bounds(6, 8, 112, 20).build());
		this.addRenderableWidget(Button.builder(Component.literal("Done"), button -> onClose()).bounds(bottomStartX + ((buttonWidth + bottomGap) * 2), utilityButtonY, buttonWidth, 20).build());
	}

	private void initCrystalFlickPage() {
		int cx = this.width / 2;
		int left = cx - 110;
		this.addRenderableWidget(createToggleButton("Crystal Flick Assist", coreMainClient.clientConfig.crystalFlickAssist, left, rowY(0), "Aims to a nearby placeable block after an attack-right-click sequence to set up crystal placement.", value -> coreMainClient.clientConfig.crystalFlickAssist = value));
		this.addRenderableWidget(createToggleButton("Crystal Right", coreMainClient.clientConfig.crystalRight, left, rowY(1), "Breaks/places crystals quickly while right clicking when the target is in blast range.", value -> coreMainClient.clientConfig.crystalRight = value));
		this.addRenderableWidget(createToggleButton("Crystal Swapping", coreMainClient.clientConfig.crystalSwapping, left, rowY(2), "Swaps to end crystals when looking at obsidian with an enemy above.", value -> coreMainClient.clientConfig.crystalSwapping = value));
		this.addRenderableWidget(createToggleButton("Click Crystal", coreMainClient.clientConfig.clickCrystal, left, rowY(3), "Experimental: right click ground with an end crystal to place obsidian and crystal quickly.", value -> coreMainClient.clientConfig.clickCrystal = value));
		addTextField("Crystal Delay", Integer.toString(coreMainClient.clientConfig.crystalDelay), left, rowY(4), "Delay between crystal actions while holding right click.", value -> coreMainClient.clientConfig.crystalDelay = Math.max(0, parseIntOr(value, coreMainClient.clientConfig.crystalDelay)));
		addTextField("Aim Speed", Float.toString(coreMainClient.clientConfig.aimingSpeed), left, rowY(5), "Shared speed for Crystalcore aim/flick features.", value -> coreMainClient.clientConfig.aimingSpeed = Math.max(1.0f, parseFloatOr(value, coreMainClient.clientConfig.aimingSpeed)));
		addBackButton();
	}

	private void initAnchorFlickPage() {
		int cx = this.width / 2;
		int left = cx - 110;
		this.addRenderableWidget(createToggleButton("Anchor Flick Assist", coreMainClient.clientConfig.anchorFlickAssist, left, rowY(0), "Flicks downward around charged respawn anchors for anchor combat setups.", value -> coreMainClient.clientConfig.anchorFlickAssist = value));
		this.addRenderableWidget(createActionButton("Shield Block: " + formatEnumName(coreMainClient.clientConfig.shieldingBlockType), left, rowY(1), 220, () -> {
			if (coreMainClient.premiumEntitled()) {
				coreMainClient.clientConfig.shieldingBlockType = coreMainClient.clientConfig.shieldingBlockType == ShieldingBlockType.glowstone
					? ShieldingBlockType.obsidian
					: ShieldingBlockType.glowstone;
			} else {
				coreMainClient.clientConfig.shieldingBlockType = ShieldingBlockType.glowstone;
			}
			rebuildPage();
		}, "Premium: obsidian shielding can only be selected in Crystalcore premium. Free keeps glowstone."));
		this.addRenderableWidget(createActionButton("Rebound Item: " + formatEnumName(coreMainClient.clientConfig.anchorReboundItem), left, rowY(2), 220, () -> {
			AnchorReboundItem[] values = AnchorReboundItem.values();
			int index = (coreMainClient.clientConfig.anchorReboundItem.ordinal() + 1) % values.length;
			coreMainClient.clientConfig.anchorReboundItem = values[index];
			rebuildPage();
		}, "Item Crystalcore swaps to at the midpoint of Anchor Flick Assist. Default is anchor."));
		this.addRenderableWidget(createToggleButton("Anti Anchor Overcharge", coreMainClient.clientConfig.antiAnchorOvercharge, left, rowY(3), "Prevents wasting glowstone by charging anchors past the intended level.", value -> coreMainClient.clientConfig.antiAnchorOvercharge = value));
		this.addRenderableWidget(createToggleButton("Glowstone Swapping", coreMainClient.clientConfig.glowstoneSwapping, left, rowY(4), "Swaps to glowstone when hovering an empty respawn anchor.", value -> coreMainClient.clientConfig.glowstoneSwapping = value));
		addBackButton();
	}

	private void initUtilityPage() {
		int cx = this.width / 2;
		int left = cx - 110;
		this.addRenderableWidget(createToggleButton("Drag Right", coreMainClient.clientConfig.dragRight, left, rowY(0), "Adds fast repeated use while holding the use key with blocks. OFF keeps normal Minecraft hold-to-use speed.", value -> coreMainClient.clientConfig.dragRight = value));
		this.addRenderableWidget(createToggleButton("Sight Check", coreMainClient.clientConfig.sightCheck, left, rowY(1), "Checks whether players are already shielded before explosion/anchor actions.", value -> coreMainClient.clientConfig.sightCheck = value));
		this.addRenderableWidget(createToggleButton("Auto Sprint", coreMainClient.clientConfig.autoSprint, left, rowY(2), "Automatically sprints for higher knockback and combo setups.", value -> coreMainClient.clientConfig.autoSprint = value));
		this.addRenderableWidget(createToggleButton("Anti Shield", coreMainClient.clientConfig.antiShield, left, rowY(3), "Swaps to an axe when your opponent is holding a shield.", value -> coreMainClient.clientConfig.antiShield = value));
		addBackButton();
	}

	private void initOtherPage() {
		int cx = this.width / 2;
		int left = cx - 110;
		this.addRenderableWidget(createToggleButton("Tick Variance", coreMainClient.clientConfig.tickVariance, left, rowY(0), "Applies timing variance where Crystalcore uses randomized delays.", value -> coreMainClient.clientConfig.tickVariance = value));
		this.addRenderableWidget(createToggleButton("Vanilla Crystal Sound", coreMainClient.clientConfig.vanillaCrystalSoundEffect, left, rowY(1), "Uses vanilla explosion audio instead of Crystalcore's custom crystal sound.", value -> coreMainClient.clientConfig.vanillaCrystalSoundEffect = value));
		addBackButton();
	}

	private void renderFlickTiles(GuiGraphicsExtractor context, int mouseX, int mouseY) {
		Layout layout = computeLayout();
		boolean hoverCrystal = isInside(mouseX, mouseY, layout.crystalX(), layout.y(), layout.width(), layout.height());
		boolean hoverAnchor = isInside(mouseX, mouseY, layout.anchorX(), layout.y(), layout.width(), layout.height());
		renderTile(context, crystalFlickTexture, layout.crystalX(), layout.y(), layout.width(), layout.height(), hoverCrystal ? 0xFFFFFFFF : 0xFF00F7FF);
		renderTile(context, anchorFlickTexture, layout.anchorX(), layout.y(), layout.width(), layout.height(), hoverAnchor ? 0xFFFFFFFF : 0xFF00F7C8);
		context.centeredText(this.font, Component.literal("Crystal Flick Assist"), layout.crystalX() + layout.width() / 2, layout.y() + 8, 0xFFFFFF);
		context.centeredText(this.font, Component.literal("Anchor Flick Assist"), layout.anchorX() + layout.width() / 2, layout.y() + 8, 0xFFFFFF);
	}

	private void renderTile(GuiGraphicsExtractor context, Identifier texture, int x, int y, int width, int height, int hoverBorderColor) {
		context.fill(x - 3, y - 3, x + width + 3, y + height + 3, hoverBorderColor);
		context.blit(texture, x, y, x + width, y + height, 0.0F, 1.0F, 0.0F, 1.0F);
		context.fill(x, y + height - 42, x + width, y + height, 0xA0000000);
	}

	private void updateHoverCursor(int mouseX, int mouseY) {
		if (this.minecraft == null) {
			return;
		}

		Layout layout = computeLayout();
		boolean hovered = isInside(mouseX, mouseY, layout.crystalX(), layout.y(), layout.width(), layout.height())
			|| isInside(mouseX, mouseY, layout.anchorX(), layout.y(), layout.width(), layout.height());
		this.minecraft.getWindow().selectCursor(hovered ? CursorTypes.POINTING_HAND : CursorTypes.ARROW);
	}

	private void resetCursor() {
		if (this.minecraft != null) {
			this.minecraft.getWindow().selectCursor(CursorTypes.ARROW);
		}
	}

	private Layout computeLayout() {
		int tileWidth = Math.min(270, Math.max(130, (this.width - 48) / 2));
		int tileHeight = Math.min(152, Math.max(74, this.height - 154));
		int gap = 12;
		int startX = this.width / 2 - tileWidth - gap / 2;
		int y = Math.max(94, this.height / 2 - tileHeight / 2 - 8);
		return new Layout(startX, startX + tileWidth + gap, y, tileWidth, tileHeight);
	}

	private Button createToggleButton(String baseLabel, boolean initial, int x, int y, String tooltip, Consumer<Boolean> onChange) {
		return createToggleButtonWithWidth(baseLabel, initial, x, y, 220, tooltip, onChange);
	}

	private Button createToggleButtonWithWidth(String baseLabel, boolean initial, int x, int y, int width, String tooltip, Consumer<Boolean> onChange) {
		return withTooltip(Button.builder(Component.literal(baseLabel + ": " + onOff(initial)), button -> {
			boolean value = button.getMessage().getString().endsWith("OFF");
			onChange.accept(value);
			coreMainClient.clientConfig.save();
			button.setMessage(Component.literal(baseLabel + ": " + onOff(value)));
		}).bounds(x, y, width, 20).build(), tooltip);
	}

	private Button createPremiumToggleButton(String baseLabel, boolean initial, int x, int y, int width, String tooltip, Consumer<Boolean> onChange) {
		return withTooltip(Button.builder(Component.literal(baseLabel + ": " + onOff(initial)).withStyle(ChatFormatting.AQUA), button -> {
			boolean value = button.getMessage().getString().endsWith("OFF");
			if (!coreMainClient.premiumEntitled() && !value) {
				value = true;
			}
			onChange.accept(value);
			coreMainClient.clientConfig.save();
			button.setMessage(Component.literal(baseLabel + ": " + onOff(value)).withStyle(ChatFormatting.AQUA));
		}).bounds(x, y, width, 20).build(), tooltip);
	}

	private Button createActionButton(String label, int x, int y, int width, Runnable action, String tooltip) {
		return withTooltip(Button.builder(Component.literal(label), button -> {
			action.run();
			coreMainClient.clientConfig.save();
		}).bounds(x, y, width, 20).build(), tooltip);
	}

	private void addTextField(String label, String initialValue, int left, int y, String tooltip, Consumer<String> onChange) {
		int labelWidth = 92;
		Button labelButton = Button.builder(Component.literal(label), button -> {
		}).bounds(left, y, labelWidth, 20).build();
		labelButton.active = false;
		this.addRenderableWidget(withTooltip(labelButton, tooltip));

		EditBox field = new EditBox(this.font, left + labelWidth + 8, y, 120, 20, Component.literal(label));
		field.setValue(initialValue);
		field.setTooltip(Tooltip.create(Component.literal(withIconPrefix(tooltip))));
		field.setResponder(value -> {
			onChange.accept(value);
			coreMainClient.clientConfig.save();
		});
		this.addRenderableWidget(field);
	}

	private void addBackButton() {
		this.addRenderableWidget(Button.builder(Component.literal("Back"), button -> setPage(Page.MAIN))
			.bounds(this.width / 2 - 110, this.height - 30, 220, 20)
			.build());
	}

	private void setPage(Page newPage) {
		page = newPage;
		rebuildPage();
	}

	private void rebuildPage() {
		init();
	}

	private int rowY(int row) {
		return 44 + row * 28;
	}

	private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
		return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}

	private int parseIntOr(String value, int fallback) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException ignored) {
			return fallback;
		}
	}

	private float parseFloatOr(String value, float fallback) {
		try {
			return Float.parseFloat(value.trim());
		} catch (NumberFormatException ignored) {
			return fallback;
		}
	}

	private String formatEnumName(Enum<?> value) {
		return value.name().toLowerCase().replace('_', ' ');
	}

	private String onOff(boolean value) {
		return value ? "ON" : "OFF";
	}

	private Button withTooltip(Button button, String tooltip) {
		button.setTooltip(Tooltip.create(Component.literal(withIconPrefix(tooltip))));
		return button;
	}

	private String withIconPrefix(String text) {
		return text.startsWith(iconPrefix) ? text : iconPrefix + text;
	}

	private record Layout(int crystalX, int anchorX, int y, int width, int height) {
	}

	private enum Page {
		MAIN,
		CRYSTAL_FLICK,
		ANCHOR_FLICK,
		UTILITY,
		OTHER
	}
}
