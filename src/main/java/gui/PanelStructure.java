/*
 * Builds the frame's border layout from five panels held in static fields, with the menu bar in
 * the north and a StringPanel as the first child of the center. The constructor's order matters:
 * panels must be created before they are sized, filled or added, because each later step
 * dereferences the static fields. Other classes reach the center panel through the static getter,
 * so a second construction would replace the panel they see.
 */
package gui;

import gui.panel.StringPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

public class PanelStructure {

    private static JPanel northPanel;
    private static JPanel westernPanel;
    private static JPanel eastPanel;
    private static JPanel southPanel;
    private static JPanel centralPanel;

    public PanelStructure(JFrame frame) {

        JMenuBar menuBar = new MenuBar("FIELD", "FILE");

        createPanels();
        setPreferredSizeToPanels();

        setCentralPanel();

        northPanel.add(menuBar);

        addPanelsToFrame(frame);

    }

    public static JPanel getCenterPanel() {
        return centralPanel;
    }

    public static void createPanels() {

        northPanel = new JPanel();
        westernPanel = new JPanel();
        eastPanel = new JPanel();
        southPanel = new JPanel();
        centralPanel = new JPanel();

    }

    public static void setCentralPanel() {

        centralPanel.setLayout(new BorderLayout());

        // This is the component that MenuBar reads at index 0 and caches on its first switch.
        StringPanel stringPanel = new StringPanel();
        
        stringPanel.setVisible(true);
        
        centralPanel.add(stringPanel);

    }

    public static void setPreferredSizeToPanels() {

        northPanel.setPreferredSize(new Dimension(1120, 90));

        westernPanel.setPreferredSize(new Dimension(10, 100));

        eastPanel.setPreferredSize(new Dimension(10, 100));

        // A height of zero reserves no space along the south edge.
        southPanel.setPreferredSize(new Dimension(10, 0));

        centralPanel.setPreferredSize(new Dimension(1120, 450));

    }

    public static void addPanelsToFrame(JFrame frame) {

        frame.add(northPanel, BorderLayout.NORTH);
        frame.add(westernPanel, BorderLayout.WEST);
        frame.add(eastPanel, BorderLayout.EAST);
        frame.add(southPanel, BorderLayout.SOUTH);
        frame.add(centralPanel, BorderLayout.CENTER);

    }

}
