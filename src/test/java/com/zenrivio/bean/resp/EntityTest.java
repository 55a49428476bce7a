/*
 * Checks greenDAO entity behaviour. A Framework or Link created with new and never attached to a
 * session throws DaoException from its relation getter and from update, refresh and delete.
 * Entities loaded through DbManager resolve their relations in both directions.
 */
package com.zenrivio.bean.resp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.zenrivio.db.DbManager;

import org.greenrobot.greendao.DaoException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EntityTest {

    @Test
    public void detachedEntitiesThrowAndAttachedOnesResolve() {
        Framework framework = new Framework();
        Link link = new Link();
        // Method references wrapped as Runnables. Each one must throw DaoException, and fail()
        // catches any call that returns normally.
        Runnable[] calls = {framework::getLinks, framework::update, framework::refresh, framework::delete,
                link::getFramework, link::update, link::refresh, link::delete};
        for (Runnable call : calls) {
            try {
                call.run();
                fail();
            } catch (DaoException expected) {
            }
        }

        List<Framework> frameworks = DbManager.getInstance().getAllFrameworks();
        // Relies on the seeded database listing these two frameworks first and in this order.
        assertEquals("Ruby基础", frameworks.get(0).getName());
        assertEquals("Rails", frameworks.get(1).getName());
        for (Framework attached : frameworks) {
            assertFalse(attached.getLinks().isEmpty());
            for (Link child : attached.getLinks()) {
                // Every link reached from a framework must point back to that same framework's id.
                assertEquals(attached.getId(), child.getFramework().getId());
            }
        }
    }
}
