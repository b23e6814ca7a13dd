package gui.panel;

import gui.Boundary;
import gui.Button;

import implementation.Configuration;
import implementation.General;
import implementation.encryption.Encryption;
import implementation.enumerations.Algorithm;
import implementation.enumerations.Mode;
import implementation.enumerations.Operation;
import implementation.yaml.YamlParser;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * A tab that loads a YAML file, lists its keys as checkboxes and saves a copy with the checked
 * values encrypted or decrypted. yamlMapDots, selectedFile and content are static, so every
 * instance shares the last uploaded file.
 */
public class FilePanel extends JPanel {
    /**
     * Te first layer will contain the FileUpload label, file browser field and upload button
     */
    private final JPanel firstLayer = new JPanel();

    /**
     * Fields acting as a template for the YAML file
     */
    private final JPanel secondLayer = new JPanel();

    /**
     * The YAML fields are located in the third layer
     */
    private final JPanel thirdLayer = new JPanel();

    /**
     * The general panel that contains all the tabs
     */
    private final JPanel panel;

    /**
     * Yaml parser
     */
    private final YamlParser parser = new YamlParser();

    /**
     * Contains the yaml fields
     */
    private final JPanel contentPane = new JPanel(null);

    /**
     * Contains the generate file button
     */
    private final JPanel fourthLayer = new JPanel();

    /**
     * Yaml fields and their values
     */
    private static LinkedHashMap<String, String> yamlMapDots;

    /**
     * The file to be uploaded
     */
    private static File selectedFile;

    /**
     * The content of the uploaded file
     */
    private static String content;

    /**
     * Indicates whether the configuration fields are filled in correctly
     */
    private boolean filled = true;

    /**
     * Set the panel, create the layers and input fields, set up listeners, etc.
     */
    public FilePanel() {
        panel = new JPanel();
        panel.removeAll();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));

        JLabel uploadFileLabel = new JLabel("Upload file: ");
        JTextField uploadFileTextField = new JTextField(20);
        uploadFileTextField.setEnabled(false);
        uploadFileLabel.setPreferredSize(new Dimension(70, 20));

        JButton uploadFileButton = new Button("Browse", new Boundary(80, 30));
        uploadFileButton.setPreferredSize(new Dimension(80, 30));

        firstLayer.add(uploadFileLabel);
        firstLayer.add(uploadFileTextField);
        firstLayer.add(uploadFileButton);
        firstLayer.add(Box.createRigidArea(new Dimension(30, 50)));

        panel.add(firstLayer);

        uploadFileButton.addActionListener(
                new ActionListener() {
                    @Override
                    public void actionPerformed(ActionEvent ae) {
                        JFileChooser fileChooser = new JFileChooser();

                        int returnValue = fileChooser.showOpenDialog(null);

                        if (returnValue == JFileChooser.APPROVE_OPTION) {
                            // content keeps the raw text of the last YAML file, so that it always
                            // matches yamlMapDots; populatePanel's Generate handler later passes it
                            // to General.addEmptyLinesAndComments.
                            selectedFile = fileChooser.getSelectedFile();
                            String fileType = selectedFile.getName().substring(selectedFile.getName().lastIndexOf('.') + 1);

                            // A result of 1 builds the editing fields, 2 only shows the path
                            // without building fields, and anything else disables the path field
                            // and shows an error.
                            if (General.checkFileExtension(fileType) == 1) {
                                uploadFileTextField.setEnabled(true);
                                uploadFileTextField.setText(selectedFile.getAbsolutePath());
                                content = General.readFile(selectedFile.toString());
                                // The cast needs the parser to return a LinkedHashMap, or a
                                // ClassCastException is thrown here. The map's iteration order
                                // sets the order of the checkboxes built in populatePanel.
                                yamlMapDots = (LinkedHashMap<String, String>) parser.readYamlFile(selectedFile.getAbsolutePath(), true);

                                secondLayer.setSize(new Dimension(200, 800));
                                secondLayer.setLocation(800, 800);
                                secondLayer.add(Box.createRigidArea(new Dimension(-30, 0)));

                                JComboBox operationsComboBox = new JComboBox(General.getEnumValues(Operation.class));
                                JComboBox algorithms = new JComboBox(General.getEnumValues(Algorithm.class));
                                JComboBox modes = new JComboBox(General.getEnumValues(Mode.class));
                                JLabel keyLabel = new JLabel("Key: ");
                                keyLabel.setPreferredSize(new Dimension(30, 30));
                                JTextField encryptionKey = new JTextField(18);
                                JCheckBox wrapped = new JCheckBox("Wrapped");
                                wrapped.setPreferredSize(new Dimension(90, 30));

                                // Clearing first makes a second upload replace the controls
                                // instead of appending to them. It also drops the rigid area added
                                // above. The adds below must stay in this order (operation 0,
                                // algorithm 1, mode 2, key label 3, key field 4, wrapped 5),
                                // because getConfiguration and the listener read them by index.
                                secondLayer.removeAll();
                                secondLayer.revalidate();
                                secondLayer.repaint();
                                secondLayer.add(operationsComboBox);
                                secondLayer.add(algorithms);
                                secondLayer.add(modes);
                                secondLayer.add(keyLabel);
                                secondLayer.add(encryptionKey);
                                secondLayer.add(wrapped);

                                // A component can have only one parent, so adding secondLayer
                                // again on a later upload moves it to the end of panel instead of
                                // adding a duplicate.
                                panel.add(secondLayer);

                                operationsComboBox.addActionListener(
                                        new ActionListener() {
                                            @Override
                                            public void actionPerformed(ActionEvent e) {
                                                // Index 0 is the operation box and index 5 the
                                                // Wrapped checkbox of secondLayer. Wrapped only
                                                // applies to encryption, so it is cleared and
                                                // disabled for any other operation.
                                                Component[] components = operationsComboBox.getParent().getComponents();
                                                String operation = ((JComboBox) components[0]).getSelectedItem().toString();

                                                if (operation.equals(Operation.ENCRYPT.toString())) {
                                                    components[5].setEnabled(true);
                                                } else {
                                                    ((JCheckBox) components[5]).setSelected(false);
                                                    components[5].setEnabled(false);
                                                }
                                            }
                                        });

                                // On the first upload the content pane is empty. Later uploads
                                // remove the old scroll pane, checkboxes and Generate button
                                // first, so populatePanel does not show them twice.
                                if (contentPane.getComponents().length == 0) {
                                    populatePanel();
                                } else {
                                    contentPane.removeAll();
                                    panel.remove(contentPane);
                                    thirdLayer.removeAll();
                                    panel.remove(thirdLayer);
                                    fourthLayer.removeAll();
                                    panel.remove(fourthLayer);
                                    panel.revalidate();
                                    panel.repaint();
                                    populatePanel();
                                }
                            } else if (General.checkFileExtension(fileType) == 2) {
                                uploadFileTextField.setEnabled(true);
                                uploadFileTextField.setText(selectedFile.getAbsolutePath());
                            } else {
                                uploadFileTextField.setEnabled(false);
                                String message = "Unable to upload a " + fileType + " file.\n" + fileType + " file type is not supported. Please upload yaml file.";

                                JOptionPane.showMessageDialog(null, message,
                                        "Unable to upload a " + fileType + " file",
                                        JOptionPane.ERROR_MESSAGE);
                            }
                            panel.revalidate();
                            panel.repaint();
                        }
                    }
                });

        panel.setVisible(true);
    }

    /**
     * Getter to retrieve the value of static field yamlMapDots
     *
     * @return a LinkedHashMap including yaml fields and their current value
     */
    public static LinkedHashMap<String, String> getYamlMapDots() {
        // Returns the shared map itself; getCheckedBoxes only reads it.
        return yamlMapDots;
    }

    /**
     * Create a new Field with a checkbox
     *
     * @param fieldPanel the panel in which the fields are to be added
     * @param key        the yaml field
     */
    public static void addNewField(JPanel fieldPanel, String key) {
        JPanel newFieldPanel = new JPanel();
        newFieldPanel.setLayout(new BorderLayout());

        JCheckBox checkBox = new JCheckBox(key);
        checkBox.setFont(new Font("SansSerif", Font.BOLD, 14));

        newFieldPanel.add(checkBox, BorderLayout.WEST);

        newFieldPanel.revalidate();
        fieldPanel.add(newFieldPanel);
    }

    /**
     * Retrieve the configuration of the YAML field
     *
     * @param component any component with all fields being filled
     * @return List storing the configuration
     */
    public static List getConfiguration(JComponent component) {
        // Expects the components in secondLayer's order; index 3 is the key label and is skipped.
        // Returns a two-element list: the configuration list, then a Boolean that is true only
        // when the key passed the checks. The configuration list is empty when that Boolean is
        // false.
        Component[] components = component.getComponents();
        boolean flag = true;
        List configuration = new ArrayList();
        String operation = ((JComboBox) components[0]).getSelectedItem().toString();
        String algorithm = ((JComboBox) components[1]).getSelectedItem().toString();
        String mode = ((JComboBox) components[2]).getSelectedItem().toString();

        String key = ((JTextField) components[4]).getText();
        Boolean wrapped = ((JCheckBox) components[5]).isSelected();

        if (key.equals("") || key == null) {
            JOptionPane.showMessageDialog(null,
                    "Please make sure all the fields are filled in!");
            flag = false;
        } else if (key.length() < 32) {
            JOptionPane.showMessageDialog(null,
                    "The key must be \u0430t least 32 characters (256 bits)");
            flag = false;
        } else {
            // getCheckedBoxes reads these by position: operation 0, algorithm 1, mode 2, key 3,
            // wrapped 4.
            configuration.add(operation);
            configuration.add(algorithm);
            configuration.add(mode);
            configuration.add(key);
            configuration.add(wrapped);
        }

        List result = new ArrayList();
        result.add(configuration);
        result.add(flag);
        return result;
    }

    /**
     * Getter to retrieve whether the configuration fields are filled in correctly
     *
     * @return whether the fields are filled in
     */
    public boolean isFilled() {
        return filled;
    }

    /**
     * Getter for the field panel
     *
     * @return panel
     */
    public JPanel getPanel() {
        panel.revalidate();
        return panel;
    }

    /**
     * Retrieve the value of which check box is selected and the algorithm
     *
     * @param component a JComponent that contains a JCheckBox
     * @return a LinkedHashMap including a yaml field and its value
     * @throws IOException when an error occurs during a reading or writing operation
     */
    public Map<String, String> getCheckedBoxes(JComponent component) throws IOException, ClassNotFoundException {
        // The settings always come from secondLayer; the component argument only supplies the
        // checkboxes.
        List result = getConfiguration(secondLayer);
        List configuration = (List) result.get(0);

        Component[] components = component.getComponents();
        // Holds only the checked keys and their new values; the shared yamlMapDots keeps the file's
        // values, so a later Generate starts from them again.
        LinkedHashMap<String, String> transformedYamlMap = new LinkedHashMap<>();
        //all the checkboxes are appended to the third layer
        if (((boolean) result.get(1))) {
            String transformed = "";
            filled = true;
            for (int i = 0; i < components.length; i++) {
                // Each child is a field panel from addNewField holding one JCheckBox whose text is
                // the YAML key, which the casts below rely on.
                Component[] childComponents = ((JComponent) components[i]).getComponents();

                for (int j = 0; j < childComponents.length; j++) {
                    if (((JCheckBox) childComponents[j]).isSelected()) {
                        String text = getYamlMapDots().get(((JCheckBox) childComponents[j]).getText());

                        // Any operation other than ENCRYPT decrypts, and the wrapped flag is only
                        // passed when encrypting.
                        if (configuration.get(0).toString().equals("ENCRYPT")) {

                            transformed = Encryption.encrypt(new Configuration(Algorithm.valueOf((String) configuration.get(1)), Mode.valueOf((String) configuration.get(2)), (String) configuration.get(3)), text, (Boolean) configuration.get(4));

                            transformedYamlMap.put(((JCheckBox) childComponents[j]).getText(), transformed);
                        } else {
                            transformed = Encryption.decrypt(new Configuration(Algorithm.valueOf((String) configuration.get(1)), Mode.valueOf((String) configuration.get(2)), (String) configuration.get(3)), text);

                            transformedYamlMap.put(((JCheckBox) childComponents[j]).getText(), transformed);
                        }
                        // A failed conversion gives null; the file is then not saved.
                        if (transformed == null) {
                            filled = false;
                        }
                    }
                }
            }
        } else {
            // A false value makes the Generate handler skip the save dialog.
            filled = false;
        }
        return transformedYamlMap;
    }

    /**
     * Populate the thirdLayer and fourthLayer's fields
     */
    public void populatePanel() {
        thirdLayer.setLayout(new BoxLayout(thirdLayer, BoxLayout.Y_AXIS));

        // contentPane has a null layout, so the scroll pane is placed with setBounds.
        // contentPane's preferred size lets the parent BoxLayout reserve room for it.
        JScrollPane scrollPane = new JScrollPane(thirdLayer);
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        scrollPane.setBounds(280, 20, 500, 270);
        contentPane.setPreferredSize(new Dimension(1080, 280));
        contentPane.add(scrollPane);
        panel.add(contentPane);

        // Each call creates a new button and listener. The upload handler clears fourthLayer
        // before calling again, so only one Generate button exists.
        JButton generateFileButton = new Button("Generate");
        generateFileButton.setPreferredSize(new Dimension(110, 30));
        fourthLayer.add(generateFileButton);

        //get the selected checkboxes and their order
        generateFileButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Map<String, String> transformedYamlMap = null;

                try {
                    transformedYamlMap = getCheckedBoxes(thirdLayer);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    filled = false;
                } catch (ClassNotFoundException ex) {
                    ex.printStackTrace();
                    filled = false;
                }

                // filled is set by getCheckedBoxes, so this reflects the validation just run.
                if (isFilled()) {
                    JFileChooser chooser = new JFileChooser();

                    if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
                        try {
                            String filename = chooser.getSelectedFile().getName().replaceFirst("\\.yaml$", "");
                            String contentToSave = General.addEmptyLinesAndComments(content, transformedYamlMap);
                            // A name of "out" or "out.yaml" in /tmp gives "/tmp//out.yaml".
                            General.write(chooser.getCurrentDirectory() + "//" + filename + ".yaml", contentToSave);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });

        panel.add(fourthLayer);
        panel.revalidate();
        panel.repaint();

        // One checkbox per key, in the map's iteration order.
        for (Map.Entry<String, String> entry : yamlMapDots.entrySet()) {
            String key = entry.getKey();
            addNewField(thirdLayer, key);
        }
    }
}
