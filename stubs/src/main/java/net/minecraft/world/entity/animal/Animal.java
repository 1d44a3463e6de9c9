// Stand-in for Minecraft's net.minecraft.world.entity.animal.Animal: plain food rule (wheat unless a kind says otherwise), love mode for 600 ticks when an adult is fed, babies grow when fed.
package net.minecraft.world.entity.animal;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

/**
 * Love mode counts down in aiStep and ends at once when age is nonzero; unlike Minecraft, no heart
 * particles are shown and the player who caused it is neither kept nor saved.
 */
public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    /** Plain rule: wheat, as for cows and sheep; kinds with other food override this. */
    public boolean m_6898_(ItemStack stack) {
        return stack.m_150930_(Items.WHEAT);
    }

    public boolean m_27593_() { return inLove > 0; }

    public void m_27595_(@Nullable Player player) {
        inLove = 600;
    }

    public boolean canFallInLove() { return inLove <= 0; }

    @Override
    public String toString() {
        String s = super.toString();
        return inLove > 0 ? s.substring(0, s.length() - 1) + ", in love]" : s;
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (m_6898_(stack)) {
            if (m_9236_().f_46443_) return InteractionResult.CONSUME;
            if (m_146764_() == 0 && canFallInLove()) {
                usePlayerItem(player, hand, stack);
                m_27595_(player);
                return InteractionResult.SUCCESS;
            }
            if (isBaby()) {
                usePlayerItem(player, hand, stack);
                ageUp(-m_146764_() / 20 / 10);
                return InteractionResult.SUCCESS;
            }
        }
        return super.mobInteract(player, hand);
    }

    @Override
    protected void aiStep() {
        super.aiStep();
        if (m_146764_() != 0) inLove = 0;
        if (inLove > 0) inLove--;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("InLove", inLove);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inLove = tag.m_128451_("InLove");
    }
}
