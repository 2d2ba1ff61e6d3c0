package com.teltavel.woh.heaven_block.util;

import com.teltavel.woh.heaven_block.ModTestBase;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class TagHelperTest extends ModTestBase {
    @Test
    void eachTypeRoundTripsOnThePersistentData() {
        TagHelper.entityGetOrCreate.putLong(player, "l", 1L << 40);
        TagHelper.entityGetOrCreate.putBoolean(player, "b", true);
        TagHelper.entityGetOrCreate.putInt(player, "i", -7);
        TagHelper.entityGetOrCreate.putShort(player, "s", (short) 3600);
        assertEquals(1L << 40, TagHelper.entityGetOrCreate.getLong(player, "l"));
        assertTrue(TagHelper.entityGetOrCreate.getBoolean(player, "b"));
        assertEquals(-7, TagHelper.entityGetOrCreate.getInt(player, "i"));
        assertEquals(3600, TagHelper.entityGetOrCreate.getShort(player, "s"));
        assertTrue(player.getPersistentData().m_128441_("l"));
    }

    @Test
    void missingKeysReadZeroAndNumbersReadAcrossTypes() {
        assertEquals(0L, TagHelper.entityGetOrCreate.getLong(player, "none"));
        assertFalse(TagHelper.entityGetOrCreate.getBoolean(player, "none"));
        assertEquals(0, TagHelper.entityGetOrCreate.getInt(player, "none"));
        assertEquals(0, TagHelper.entityGetOrCreate.getShort(player, "none"));
        TagHelper.entityGetOrCreate.putLong(player, "hRTR", 15L);
        assertEquals(15, TagHelper.entityGetOrCreate.getInt(player, "hRTR"));
        TagHelper.entityGetOrCreate.putInt(player, "hRTR", 19);
        assertEquals(19L, TagHelper.entityGetOrCreate.getLong(player, "hRTR"));
    }
}
