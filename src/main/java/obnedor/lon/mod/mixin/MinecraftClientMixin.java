package obnedor.lon.mod.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class MinecraftClientMixin {
  private int tickCounter = 0;

  /**
   * tickCounter belongs to this Minecraft instance and counts every runTick call, including
   * tick-only ones.
   */
  @Inject(method = "runTick", at = @At("HEAD"))
  private void onRunTickHead(boolean tickOnly, CallbackInfo ci) {
    // Every 300 calls, request a GC when there is no player or on a player tick divisible by 20
    tickCounter++;
    // Runs on every 300th runTick call, and only if no player exists or the player's tickCount is
    // a multiple of 20.
    if (tickCounter % 300 == 0) {
      LocalPlayer player = ((Minecraft) (Object) this).player;
      boolean idle = (player == null) || (player.tickCount % 20 == 0);
      if (idle) {
        System.gc();
      }
    }
  }
}
