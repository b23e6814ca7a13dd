/*
 * Builds a Swing panel that encrypts or decrypts single strings, one row per value. addField
 * builds each row in a fixed order: input field, operation, algorithm and mode combo boxes, key
 * label and field, Wrapped checkbox, spacer, result label and a disabled result field. generate
 * and the operation listener find a row's parts by their position among its children, so they
 * depend on that order. The Add field button appends rows to the shared secondLayer, and the
 * Generate button runs generate over every row in it.
 */
package gui.panel;

import gui.Boundary;
import gui.Button;

import implementation.Configuration;
import implementation.General;
import implementation.encryption.Encryption;
import implementation.enumerations.Algorithm;
import implementation.enumerations.Mode;
import implementation.enumerations.Operation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

public class StringPanel extends JPanel {
    public StringPanel() {
        removeAll();

        JButton addFieldButton = new Button("Add field", new Boundary(110, 60));
        addFieldButton.setPreferredSize(new Dimension(110, 30));

        // The layout is set before any child is added, so each add call below gets a BorderLayout
        // position. contentPane is added with no constraint, so it goes to the center.
        setLayout(new BorderLayout());
        JPanel firstLayer = new JPanel();
        firstLayer.add(addFieldButton);
        firstLayer.add(Box.createRigidArea(new Dimension(-900, 50)));

        final JPanel secondLayer = new JPanel();
        // Rows stack vertically inside a scroll pane, so rows past the visible height are reached
        // by scrolling rather than by growing the panel.
        secondLayer.setLayout(new BoxLayout(secondLayer, BoxLayout.Y_AXIS));

        JScrollPane scrollPane = new JScrollPane(secondLayer);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setBounds(2, 20, 1080, 280);

        // contentPane has no layout manager, so the scroll pane shows only because setBounds gave
        // it a position and size. The preferred size reserves the same 1080 by 280 area in the
        // outer layout.
        JPanel contentPane = new JPanel(null);
        contentPane.setPreferredSize(new Dimension(1080, 280));
        contentPane.add(scrollPane);

        add(contentPane);
        add(firstLayer, BorderLayout.NORTH);

        // One row is added at once, so the panel can be used before Add field is pressed.
        addField(secondLayer);

        JPanel thirdLayer = new JPanel();
        thirdLayer.setPreferredSize(new Dimension(900, 120));

        JButton generateButton = new Button("Generate");
        generateButton.setPreferredSize(new Dimension(110, 30));
        thirdLayer.add(generateButton, BorderLayout.NORTH);
        add(thirdLayer, BorderLayout.SOUTH);

        setVisible(true);

        addFieldButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                addField(secondLayer);
            }
        });

        generateButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // Checked exceptions from generate are only printed, and no dialog tells the user
                // about them.
                try {
                    generate(secondLayer);
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (ClassNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends one row to panel and revalidates it, so the row shows at once. Inserting a component
     * before the result field shifts every later index that generate and the listener read.
     */
    public static void addField(final JPanel panel) {
        final JLabel inputLabel = new JLabel("Field: ");
        final JLabel outputLabel = new JLabel("Result: ");
        outputLabel.setPreferredSize(new Dimension(45, 30));
        JCheckBox wrapped = new JCheckBox("Wrapped");
        wrapped.setPreferredSize(new Dimension(90, 30));

        final JTextField input = new JTextField(18);
        final JTextField output = new JTextField(18);
        final JComboBox operationsComboBox = new JComboBox(General.getEnumValues(Operation.class));
        JComboBox algorithms = new JComboBox(General.getEnumValues(Algorithm.class));
        JComboBox modes = new JComboBox(General.getEnumValues(Mode.class));

        JPanel fieldPanel = new JPanel();
        fieldPanel.add(inputLabel);
        fieldPanel.add(input);

        fieldPanel.add(operationsComboBox);
        fieldPanel.add(algorithms);
        fieldPanel.add(modes);

        JLabel keyLabel = new JLabel("Key: ");
        keyLabel.setPreferredSize(new Dimension(30, 30));
        JTextField key = new JTextField(18);
        fieldPanel.add(keyLabel);
        fieldPanel.add(key);

        fieldPanel.add(wrapped);
        // The spacer is child 8 and the result label child 9, which leaves the result field at
        // index 10.
        fieldPanel.add(Box.createRigidArea(new Dimension(4, 0)));

        fieldPanel.add(outputLabel);
        output.setEnabled(false);
        fieldPanel.add(output);

        panel.add(fieldPanel);
        panel.revalidate();

        operationsComboBox.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        // The parent is this row's own fieldPanel, so index 2 is this combo box
                        // and index 7 is its Wrapped checkbox. Other rows are not touched.
                        Component[] components = operationsComboBox.getParent().getComponents();
                        String operation = ((JComboBox) components[2]).getSelectedItem().toString();

                        if (operation.equals(Operation.ENCRYPT.toString())) {
                            components[7].setEnabled(true);
                        } else {
                            ((JCheckBox) components[7]).setSelected(false);
                            components[7].setEnabled(false);
                        }
                    }
                });
    }

    /**
     * Checks every row first, then transforms each row and writes the output into that row's
     * result field at index 10.
     */
    public static void generate(JComponent component) throws IOException, ClassNotFoundException {
        Component[] components = component.getComponents();
        List texts = new ArrayList();
        List keys = new ArrayList();

        for (int i = 0; i < components.length; i++) {
            Component[] childComponents = ((JComponent) components[i]).getComponents();

            texts.add(((JTextField) childComponents[1]).getText());
            keys.add(((JTextField) childComponents[6]).getText());
        }

        // List.remove(Object) drops only the first empty string, but that is enough. Any blank
        // field leaves its list one short of the row count. For example, 3 rows with two blank
        // keys leave 2 keys, so the check below fails.
        texts.remove("");
        keys.remove("");

        // A missing field stops the whole batch with one dialog, and no row is transformed.
        if (texts.size() != components.length || keys.size() != components.length) {
            JOptionPane.showMessageDialog(null, "Please make sure all the fields are filled in!");
        } else {
            for (int i = 0; i < components.length; i++) {
                Component[] childComponents = ((JComponent) components[i]).getComponents();
                String text = ((JTextField) childComponents[1]).getText();

                String key = ((JTextField) childComponents[6]).getText();
                // A key shorter than 32 characters shows a dialog for that row and skips it, while
                // the other rows are still processed. With 3 rows where only the second key is
                // short, rows 1 and 3 get results and one dialog appears.
                if (key.length() < 32) {
                    JOptionPane.showMessageDialog(null,
                            "The key must be \u0430t least 32 characters (256 bits)");
                } else {
                    String operation = ((JComboBox) childComponents[2]).getSelectedItem().toString();
                    String algorithm = ((JComboBox) childComponents[3]).getSelectedItem().toString();
                    String mode = ((JComboBox) childComponents[4]).getSelectedItem().toString();
                    Boolean wrapped = ((JCheckBox) childComponents[7]).isSelected();
                    String output = null;

                    // Only encrypt receives the Wrapped flag; decrypt is given just the
                    // configuration and the text.
                    if (operation.equals("ENCRYPT")) {
                        output = Encryption.encrypt(new Configuration(Algorithm.valueOf(algorithm), Mode.valueOf(mode), key), text, wrapped);
                    } else {
                        output = Encryption.decrypt(new Configuration(Algorithm.valueOf(algorithm), Mode.valueOf(mode), key), text);
                    }
                    childComponents[10].setEnabled(true);
                    ((JTextField) childComponents[10]).setText(output);
                }
            }
        }
    }

    /**
     * Returns the position of component among its parent's children, compared by identity. It
     * returns -1 when component or its parent is null, or when no child matches. For example, a
     * row's Wrapped box gives 7.
     */
    public static final int getComponentIndex(Component component) {
        if (component != null && component.getParent() != null) {
            Container c = component.getParent();

            for (int i = 0; i < c.getComponentCount(); i++) {
                if (c.getComponent(i) == component) {
                    return i;
                }
            }
        }
        return -1;
    }
}
