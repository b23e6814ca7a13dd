/*
 * Checks that the two menu buttons swap the central panel between two views, and that each view is
 * built once and reused rather than rebuilt on every click.
 */
package gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gui.panel.StringPanel;

import java.awt.Component;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

class MenuBarTest {

    @Test
    void fieldAndFileSwitchBetweenTheSameTwoViews() {
        // What PanelStructure builds, without the window that a headless test cannot open.
        PanelStructure.createPanels();
        PanelStructure.setCentralPanel();
        MenuBar menuBar = new MenuBar("FIELD", "FILE");
        // The test expects the two buttons at positions 1 and 2 of the menu bar, not at position
        // 0.
        Button field = (Button) menuBar.getComponent(1);
        Button file = (Button) menuBar.getComponent(2);
        JPanel center = PanelStructure.getCenterPanel();
        Component fieldView = center.getComponent(0);
        assertTrue(fieldView instanceof StringPanel);

        file.doClick();
        Component fileView = center.getComponent(0);
        assertNotSame(fieldView, fileView);
        field.doClick();
        // assertSame, not assertEquals: clicking back must restore the very same instance, so
        // whatever was typed into that view is still there after the switch.
        assertSame(fieldView, center.getComponent(0));
        file.doClick();
        assertSame(fileView, center.getComponent(0));
        // Only one view sits in the center at a time, so a switch that added a view without
        // removing the old one would fail here.
        assertEquals(1, center.getComponentCount());
    }
}
