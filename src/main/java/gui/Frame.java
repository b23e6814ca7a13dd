/*
 * Builds the application's main window and shows it: a non-resizable frame with a border layout
 * and an icon loaded from the classpath. PanelStructure then fills the frame with its panels. The
 * static image loader reads any resource through the class loader and is the method that supplies
 * the frame icon.
 */
package gui;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class Frame extends JFrame {

    public Frame() throws HeadlessException {

    }

    public Frame(String nameOfFrame) throws HeadlessException, IOException {

        super(nameOfFrame);

        setProperties(this, new Boundary(1120, 620));
        new PanelStructure(this);

        // Shown only after PanelStructure has filled the layout, so the first paint already
        // includes every panel.
        this.setVisible(true);

    }

    /**
     * The stream is closed only after a successful read, so an exception from ImageIO leaves it
     * open.
     */
    public static BufferedImage getFile(String pathToFile) throws IOException {

        ClassLoader loader = Frame.class.getClassLoader();
        InputStream iconFile = loader.getResourceAsStream(pathToFile);
        BufferedImage image = ImageIO.read(iconFile);
        iconFile.close();

        return image;

    }

    private void setProperties(JFrame frame, Boundary boundsOfFrame) throws IOException {

        frame.setLayout(new BorderLayout());
        frame.setIconImage(getFile("images/logo.png"));
        frame.setSize(boundsOfFrame.getWidth(), boundsOfFrame.getHeight());
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.setResizable(false);

    }

}
