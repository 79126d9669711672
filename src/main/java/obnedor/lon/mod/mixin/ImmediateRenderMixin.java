/*
 * Declares a class with no fields, methods or annotations.
 */
package obnedor.lon.mod.mixin;

public class ImmediateRenderMixin {}
