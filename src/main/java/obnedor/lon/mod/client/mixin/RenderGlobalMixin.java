/*
 * Hooks the client's runTick so that BatchRenderManager.beginBatch runs at the start of every tick
 * and endBatch runs at its end, pairing one begin with one end per frame. TAIL injects before the
 * method's normal return, so a tick that exits by throwing skips endBatch.
 */
package obnedor.lon.mod.client.mixin;

import net.minecraft.client.Minecraft;

import obnedor.lon.mod.multithreading.BatchRenderManager;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class RenderGlobalMixin {

    @Inject(method = "runTick", at = @At("HEAD"))
    private void onFrameStart(CallbackInfo ci) {
        BatchRenderManager.beginBatch();
    }

    @Inject(method = "runTick", at = @At("TAIL"))
    private void onFrameEnd(CallbackInfo ci) {
        BatchRenderManager.endBatch();
    }
}
