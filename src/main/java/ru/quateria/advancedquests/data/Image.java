/*
 * A picture placed in a quest category, with a URL, a position and a size, each held as a pair of
 * doubles. The no-argument constructor takes its id from the shared object counter in QuestsData.
 * toNbt and fromNbt store and restore all fields under fixed keys, and fromNbt passes both ids
 * through IdRemapper. When the image is moved, onMove stores the new position and sends the
 * changed image to the server.
 */
package ru.quateria.advancedquests.data;

import net.minecraft.nbt.NBTTagCompound;

import ru.quateria.advancedquests.client.gui.quests.EditorVars;
import ru.quateria.advancedquests.data.quests.IdRemapper;
import ru.quateria.advancedquests.data.quests.QuestsData;
import ru.quateria.advancedquests.networking.packets.editor.CPacketImageChange;
import ru.quateria.advancedquests.utils.Pair;

public class Image implements ICategoryEntry {

    private int categoryID = -1;
    private int id;
    private String imageURL = "";
    private Pair<Double, Double> pos = new Pair<>(0D, 0D);
    private Pair<Double, Double> size = new Pair<>(1D, 1D);

    public Image() {
        // The post-increment uses the counter's current value as this id and then advances it, so
        // the next object made this way gets the next number.
        this.id = QuestsData.getInstance().objectsCounter++;
    }

    public Image(int categoryID, int id, String imageURL, Pair<Double, Double> pos, Pair<Double, Double> size) {
        this.categoryID = categoryID;
        this.id = id;
        this.imageURL = imageURL;
        this.pos = pos;
        this.size = size;
    }

    /**
     * Writes into the given tag and returns that same tag. The keys must stay in step with those
     * that fromNbt reads.
     */
    public NBTTagCompound toNbt(NBTTagCompound tag) {
        tag.func_74768_a("catID", categoryID);
        tag.func_74768_a("id", id);
        tag.func_74778_a("imageURL", imageURL);
        tag.func_74780_a("p1", pos.first);
        tag.func_74780_a("p2", pos.second);
        tag.func_74780_a("s1", size.first);
        tag.func_74780_a("s2", size.second);
        return tag;
    }

    public void fromNbt(NBTTagCompound tag) {
        // Both stored ids go through IdRemapper.readId instead of being used exactly as saved.
        categoryID = IdRemapper.readId(tag.func_74762_e("catID"));
        id = IdRemapper.readId(tag.func_74762_e("id"));
        imageURL = tag.func_74779_i("imageURL");
        pos = new Pair<>(tag.func_74769_h("p1"), tag.func_74769_h("p2"));
        size = new Pair<>(tag.func_74769_h("s1"), tag.func_74769_h("s2"));
    }


    @Override
    public void onMove(double posX, double posY) {
        // Takes this image out of EditorVars.currentMoving before its new position is stored and
        // sent.
        EditorVars.currentMoving.remove(this);
        pos = new Pair<>(posX, posY);
        // Sends the updated image, with its category id, to the server.
        new CPacketImageChange(categoryID, this, true).sendToServer();
    }

    public int getCategoryID() {
        return categoryID;
    }

    public int getId() {
        return id;
    }

    public String getImageURL() {
        return imageURL;
    }

    public Pair<Double, Double> getPos() {
        return pos;
    }

    public Pair<Double, Double> getSize() {
        return size;
    }

    public void setCategoryID(int categoryID) {
        this.categoryID = categoryID;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public void setPos(Pair<Double, Double> pos) {
        this.pos = pos;
    }

    public void setSize(Pair<Double, Double> size) {
        this.size = size;
    }
}
