/*
 * Provides the top bar with two buttons that switch the central area between a string-entry panel
 * and a file panel. Switching always goes through PanelStructure's static center panel. The panel
 * currently shown there is stored back into the field for its type, then the center is cleared and
 * the chosen panel is added. Because each panel is kept this way, it is reused when the user
 * switches back. The isFilePanel flag records whether a FilePanel has been built yet.
 */
package gui;

import gui.panel.FilePanel;
import gui.panel.StringPanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

public class MenuBar extends JMenuBar {

    /**
     * False after setMenuBar runs, and true after the first FILE click builds a FilePanel.
     */
    private boolean isFilePanel;
    private JPanel stringPanel;
    private JPanel filePanel;

    public MenuBar() {

    }

    public MenuBar(String leftJMenuItemName, String rightJMenuItemName) {

        Button leftJMenuItem = new Button(leftJMenuItemName, new Boundary(300, 300));
        Button rightJMenuItem = new Button(rightJMenuItemName, new Boundary(300, 300));

        setMenuBar(leftJMenuItem, rightJMenuItem);

        leftJMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                showStringPanel();
            }
        });

        rightJMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Passes the flag so that only the first click constructs a FilePanel and later
                // clicks reuse the cached one.
                showFilePanel(isFilePanel());
            }
        });

    }

    public JPanel getStringPanel() {
        return stringPanel;
    }

    public void setStringPanel(JPanel stringPanel) {
        this.stringPanel = stringPanel;
    }

    public JPanel getFilePanel() {
        return filePanel;
    }

    public boolean isFilePanel() {
        return isFilePanel;
    }

    public void setFilePanel(JPanel filePanel) {
        this.filePanel = filePanel;
    }

    public void setFilePanel(boolean filePanel) {
        isFilePanel = filePanel;
    }

    public void showStringPanel() {
        // On first use this captures the StringPanel that PanelStructure placed in the center; the
        // center must already hold a child, or index 0 fails.
        if (getStringPanel() == null) {
            setStringPanel((JPanel) PanelStructure.getCenterPanel().getComponents()[0]);
        }
        // Saves whichever panel is showing into its cached field so that switching back later
        // restores it with its state intact.
        JPanel panel = (JPanel) PanelStructure.getCenterPanel().getComponents()[0];
        setPanel(panel);
        redefinePanel(getStringPanel());
    }

    public void showFilePanel(boolean isFilePanel) {

        if (getStringPanel() == null) {
            setStringPanel((JPanel) PanelStructure.getCenterPanel().getComponents()[0]);
        }
        if (isFilePanel) {
            JPanel panel = (JPanel) PanelStructure.getCenterPanel().getComponents()[0];
            setPanel(panel);
            redefinePanel(getFilePanel());
        } else {
            // On the first FILE click a new FilePanel is built and its inner panel shown; that
            // panel is cached in filePanel only when setPanel sees it as it leaves the center.
            FilePanel panel = new FilePanel();
            redefinePanel(panel.getPanel());
            setFilePanel(true);
        }
    }

    public void setPanel(JPanel panel) {
        // Routes by runtime type, so any JPanel that is not a StringPanel is stored as the file
        // panel.
        if (panel instanceof StringPanel) {
            setStringPanel(panel);
        } else {
            setFilePanel(panel);
        }
    }

    public void redefinePanel(JPanel panel) {

        // Calling revalidate makes the layout pick up the new child, and repaint clears what the
        // removed panel drew.
        PanelStructure.getCenterPanel().removeAll();
        PanelStructure.getCenterPanel().add(panel);
        PanelStructure.getCenterPanel().revalidate();
        PanelStructure.getCenterPanel().repaint();

    }

    public void setMenuBar(Button leftJMenuItem, Button rightJMenuItem) {

        // Each button gets a 540 by 40 rigid area inside it, which enlarges its preferred size,
        // and the 300 by 45 spacers pad the pair on both sides.
        leftJMenuItem.add(Box.createRigidArea(new Dimension(540, 40)));
        rightJMenuItem.add(Box.createRigidArea(new Dimension(540, 40)));

        this.add(Box.createRigidArea(new Dimension(300, 45)));
        this.add(leftJMenuItem);
        this.add(rightJMenuItem);
        this.add(Box.createRigidArea(new Dimension(300, 45)));

        setFilePanel(false);

    }

}
