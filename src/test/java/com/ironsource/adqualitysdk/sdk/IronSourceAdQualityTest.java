package com.ironsource.adqualitysdk.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.BufferUnderflowException;

import org.junit.Test;

/**
 * getInstance() hands out the first commit's AdQualityImpl, whose static initialiser reads its
 * 1415-char table from an empty string. The first call fails there and every later call finds the
 * class unusable; the SDK's init has to catch this. A plain JUnit test, so that no Robolectric test
 * sharing a sandbox has initialised the class before.
 */
public class IronSourceAdQualityTest {

    @Test
    public void getInstanceFailsInAdQualityImplStaticInitialiser() {
        ExceptionInInitializerError first =
                assertThrows(ExceptionInInitializerError.class, IronSourceAdQuality::getInstance);
        assertEquals(BufferUnderflowException.class, first.getCause().getClass());
        assertThrows(NoClassDefFoundError.class, IronSourceAdQuality::getInstance);
    }
}
