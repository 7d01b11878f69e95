/*
 * A window for editing a title, a subtitle and, optionally, a long description. The constructor
 * stores the original values. init builds two text fields, adds a scrolling description area only
 * when useDescription is set, and adds Reset and Save buttons. Reset restores the stored values.
 * Save passes all three current texts to onEnd, using an empty description when there is no area.
 * SwingRunner calls isValidMc on each tick to decide whether the window may stay open.
 */
package ru.quateria.advancedquests.client.gui.swing;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.function.Function;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import ru.quateria.advancedquests.utils.Pair;

public class SwingEditText extends SwingApplet {
    private final String originalTitle;
    private final String originalSubtitle;
    private final String originalDescription;
    private final TriConsumer<String, String, String> onEnd;
    private final boolean useDescription;
    private final Function<SwingEditText, Boolean> isValid;
    private JTextField title;
    private JTextField subtitle;
    private JTextArea description;
    private JButton save;
    private JButton reset;
    private JPanel panel;


    public SwingEditText(final String originalTitle, final String originalSubtitle, final String originalDescription, final TriConsumer<String, String, String> onEnd, final boolean useDescription, final Function<SwingEditText, Boolean> isValid) {
        super("Edit text", new Pair<>(900, 700));
        this.originalTitle = originalTitle;
        this.originalSubtitle = originalSubtitle;
        this.originalDescription = originalDescription;
        this.onEnd = onEnd;
        this.useDescription = useDescription;
        // A null check is replaced by one that always returns true, so validity alone never closes
        // this window.
        this.isValid = isValid != null ? isValid : et -> true;
    }

    @Override
    public void init() {
        super.init();
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        title = new JTextField(originalTitle, 75);
        subtitle = new JTextField(originalSubtitle, 75);
        title.setBorder(new TitledBorder(BorderFactory.createLineBorder(Color.GRAY, 1, true), "Title"));
        subtitle.setBorder(new TitledBorder(BorderFactory.createLineBorder(Color.GRAY, 1, true), "Subtitle"));
        panel.add(title);
        panel.add(subtitle);
        // When useDescription is false, description stays null, and the frame holds only the two
        // fields and the buttons.
        if (useDescription) {
            description = new JTextArea(originalDescription, 30, 75);
            description.setBorder(new TitledBorder(BorderFactory.createLineBorder(Color.GRAY, 1, true), "Description"));
            JScrollPane scrollPane = new JScrollPane(description);
            panel.add(scrollPane);
        }
        JPanel buttonPanel = new JPanel();
        reset = new JButton("Reset");
        save = new JButton("Save");
        buttonPanel.add(reset);
        buttonPanel.add(save);

        reset.addActionListener(this::resetClicked);
        save.addActionListener(this::saveClicked);

        panel.add(buttonPanel);

        setContentPane(panel);
        // No window listener is added here, so closing the frame disposes it but leaves it as
        // SwingRunner's current applet. The runner drops it on a later tick only if isValidMc
        // returns false or the game flag it checks is false.
        pack();
    }

    private void resetClicked(final ActionEvent event) {
        title.setText(originalTitle);
        subtitle.setText(originalSubtitle);
        // The null check also covers a call made before init has created the area.
        if (useDescription && description != null) {
            description.setText(originalDescription);
        }
    }
    private void saveClicked(final ActionEvent event) {
        // Without a description area, the third value is the empty string rather than null.
        final String descText = useDescription && description != null ? description.getText() : "";
        onEnd.accept(title.getText(), subtitle.getText(), descText);
    }

    @Override
    public void onClose() {}

    @Override
    public boolean isValidMc() {
        return isValid.apply(this);
    }

    @FunctionalInterface
    public interface TriConsumer<A, B, C> {
        void accept(A a, B b, C c);
    }
}
