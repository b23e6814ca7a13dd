/*
 * A Swing push button that shows a label and can optionally take its x, y, width and height from a
 * Boundary.
 */
package gui;

import javax.swing.JButton;

public class Button extends JButton {

    public Button(String button_name) {

        super(button_name);

    }

    public Button(String button_name, Boundary bound_of_button) {

        super(button_name);

        this.setBounds(bound_of_button.getX(), bound_of_button.getY(), bound_of_button.getWidth(), bound_of_button.getHeight());

    }

}
