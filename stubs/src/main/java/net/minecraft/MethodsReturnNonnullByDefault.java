// Stand-in of Minecraft class MethodsReturnNonnullByDefault for heaven_block.
package net.minecraft;

import java.lang.annotation.*;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.PACKAGE, ElementType.METHOD})
public @interface MethodsReturnNonnullByDefault {}
