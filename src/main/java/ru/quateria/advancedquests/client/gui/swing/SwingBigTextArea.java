/*
 * A window for editing one block of multi-line text. init builds a scrolling text area filled with
 * the original text, plus Reset and Save buttons. Reset puts the original text back, and Save
 * passes the current text to onEnd without closing the window. SwingRunner calls isValidMc on each
 * tick to decide whether the window may stay open.
 */
package ru.quateria.advancedquests.client.gui.swing;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import ru.quateria.advancedquests.utils.Pair;

public class SwingBigTextArea extends SwingApplet {
    private final String originalText;
    private final Function<SwingBigTextArea, Boolean> isValid;
    private final Consumer<String> onEnd;
    private JTextArea text;
    private JButton save;
    private JButton reset;
    private JPanel panel;
    private JScrollPane scrollPane;

    public SwingBigTextArea(final String originalText, final Consumer<String> onEnd, final Function<SwingBigTextArea, Boolean> isValid) {
        super("Edit text", new Pair<>(900, 600));
        this.originalText = originalText;
        this.onEnd = onEnd;
        // A null check is replaced by one that always returns true, so validity alone never closes
        // this window.
        this.isValid = isValid != null ? isValid : s -> true;
    }

    @Override
    public void init() {
        super.init();
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        text = new JTextArea(originalText, 30, 75);
        text.setBorder(new TitledBorder(BorderFactory.createLineBorder(Color.GRAY, 1, true), "Text"));
        scrollPane = new JScrollPane(text);
        panel.add(scrollPane);
        JPanel buttonPanel = new JPanel();
        reset = new JButton("Reset");
        save = new JButton("Save");
        buttonPanel.add(reset);
        buttonPanel.add(save);

        reset.addActionListener(this::resetClicked);
        save.addActionListener(this::saveClicked);

        panel.add(buttonPanel);

        setContentPane(panel);
        // pack picks a preferred size here, but afterStart later replaces it with the fixed 900 by
        // 600 given to the constructor.
        pack();
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Clearing the runner's current applet makes it call onClose, hide and dispose
                // this frame, so the runner does not keep a reference to a window the user closed.
                SwingRunner.setCurrentApplet(null);
            }
        });
    }

    private void resetClicked(final ActionEvent e) {
        text.setText(originalText);
    }
    private void saveClicked(final ActionEvent e) {
        // Runs on every Save click, and the frame stays open, so onEnd may receive several
        // successive texts.
        onEnd.accept(text.getText());
    }

    @Override
    public void onClose() {}

    @Override
    public boolean isValidMc() {
        return isValid.apply(this);
    }
}
