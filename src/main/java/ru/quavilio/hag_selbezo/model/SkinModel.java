/*
 * Holds a character skin as Base64 text: a default map and a temp map, a skin image, and six parts
 * (eyes, glasses, hair, hat, jacket, pants), each with a primary and a secondary layer. Every
 * layer also has an int colour. Public methods address parts by index and route to per-part
 * private getters and setters. Getters decode the stored text into a Bitmap and tint it unless the
 * colour is -1, and drawParts stacks all thirteen layers onto one 64x64 bitmap. Images are kept as
 * Strings and colours as ints rather than Bitmaps, so every field is Serializable.
 */
package ru.quavilio.hag_selbezo.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Base64;

import java.io.Serializable;

import palette.ColorPalettes;

/**
 * Every image field holds text from Base64.DEFAULT. A null part or skin field is not an error: the
 * matching getter substitutes ColorPalettes.DEFAULT_PART_BASE64 when drawing.
 */
public class SkinModel implements Serializable {

    /**
     * Slot selectors for getMap, getMapArray and setMap. Any other value makes the getters return
     * null and makes setMap do nothing.
     */
    public static final int MAP_TYPE_DEFAULT = 0;
    public static final int MAP_TYPE_TEMP = 1;
    /**
     * Fixed UID, so serialized instances stay readable across builds only while the field layout
     * stays compatible.
     */
    private static final long serialVersionUID = 66792345L;
    private String skin;
    /**
     * Colour fields hold ARGB ints. -1 is the sentinel for drawing the image untinted, and
     * resetColors returns every colour field to it.
     */
    private int skinColor;
    private String jacket;
    private String jacketSecondary;
    private int jacketColor;
    private int jacketSecondaryColor;
    private String pants;
    private String pantsSecondary;
    private int pantsColor;
    private int pantsSecondaryColor;
    private String glasses;
    private String glassesSecondary;
    private int glassesColor;
    private int glassesSecondaryColor;
    private String hair;
    private String hairSecondary;
    private int hairColor;
    private int hairSecondaryColor;
    private String hat;
    private String hatSecondary;
    private int hatColor;
    private int hatSecondaryColor;
    private String eyes;
    private String eyesSecondary;
    private int eyesColor;
    private int eyesSecondaryColor;
    /**
     * The two slots selected by MAP_TYPE_DEFAULT and MAP_TYPE_TEMP. They are the only fields
     * compare looks at.
     */
    private String defaultMap;
    private String tempMap;

    /**
     * A null map falls back to ColorPalettes.DEFAULT_IMAGE, so skin and both map slots always
     * start non-null and equal to one another. All parts start as DEFAULT_IMAGE, and all colours
     * start at -1.
     */
    public SkinModel(byte[] map) {
        resetParts();
        if (map != null) {
            // Each field is encoded separately from the same bytes, which gives three equal
            // strings.
            skin = Base64.encodeToString(map, Base64.DEFAULT);
            defaultMap = Base64.encodeToString(map, Base64.DEFAULT);
            tempMap = Base64.encodeToString(map, Base64.DEFAULT);
        } else {
            skin = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
            defaultMap = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
            tempMap = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
        }
        resetColors();
    }

    /**
     * Compares the two map strings only. Parts, skin and colours are ignored, so two models with
     * the same maps but different hats compare true. model1's maps must be non-null because equals
     * is called on them; a null in model2 just gives false.
     */
    public static boolean compare(SkinModel model1, SkinModel model2) {
        return (model1.defaultMap.equals(model2.defaultMap) && model1.tempMap.equals(model2.tempMap));
    }

    /**
     * Goes through the copy constructor, so the result keeps the maps but not the parts or
     * colours.
     */
    public static SkinModel copy(SkinModel model) {
        return new SkinModel(model);
    }

    /**
     * Decodes a stored image. Unless color is -1, it returns a new bitmap of the same size with
     * each pixel passed through LightingColorFilter(color, 1): each RGB channel becomes channel *
     * tintChannel / 255 + 1, clamped to 255, and alpha is left as it was. For example, color
     * 0xFF808080 turns a red value of 200 into 200*128/255 + 1 = 101.
     */
    private Bitmap getBitmapFromArray(String arrayStr, int color) {
        byte[] b = Base64.decode(arrayStr, Base64.DEFAULT);
        // decodeByteArray returns null for bytes it cannot decode. With color -1 that null is
        // returned unchanged, and drawParts draws a blank layer in its place.
        Bitmap bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);

        // -1 is 0xFFFFFFFF, so choosing opaque white as a tint also takes this branch and returns
        // the untinted image.
        if (color == -1) {
            return bitmap;
        }

        // Создаем пустой bitmap
        Bitmap.Config bitmapConfig = bitmap.getConfig() != null
                ? bitmap.getConfig()
                : Bitmap.Config.ARGB_8888;

        // The tinted copy uses the source's config when getConfig reports one, and ARGB_8888
        // otherwise. The decoded source bitmap is never drawn on; only this fresh bitmap receives
        // the filtered pixels.
        Bitmap bitmapCopy = Bitmap.createBitmap(
                bitmap.getWidth(),
                bitmap.getHeight(),
                bitmapConfig);

        // Рисуем на созданном bitmap
        Canvas canvas = new Canvas(bitmapCopy);

        // Устанавливаем новый цвет
        Paint paint = new Paint();
        // The add value of 1 raises each RGB channel by one after the multiply. A black tint
        // 0xFF000000 therefore gives channels of 0*x/255 + 1 = 1, not 0.
        LightingColorFilter filter = new LightingColorFilter(color, 1);
        paint.setColorFilter(filter);

        // Рисуем
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return bitmapCopy;
    }

    /**
     * Picks the secondary or primary eyes layer. A null string falls back to
     * ColorPalettes.DEFAULT_PART_BASE64, drawn untinted, and the stored colour is ignored in that
     * case.
     */
    private Bitmap getEyes(boolean isSecondaryLayer) {
        if (isSecondaryLayer) {
            if (eyesSecondary != null) {
                return getBitmapFromArray(eyesSecondary, eyesSecondaryColor);
            } else {
                return getBitmapFromArray(ColorPalettes.DEFAULT_PART_BASE64, -1);
            }
        }

        if (eyes != null) {
            return getBitmapFromArray(eyes, eyesColor);
        } else {
            return getBitmapFromArray(ColorPalettes.DEFAULT_PART_BASE64, -1);
        }
    }

    /**
     * Same selection rules as getEyes, for glasses, which getPart reaches with index 1.
     */
    private Bitmap getGlasses(boolean isSecondaryLayer) {
        if (isSecondaryLayer) {
            if (glassesSecondary != null) {
                return getBitmapFromArray(glassesSecondary, glassesSecondaryColor);
            } else {
                return getBitmapFromArray(ColorPalettes.DEFAULT_PART_BASE64, -1);
            }
        }

        if (glasses != null) {
            return getBitmapFromArray(glasses, glassesColor);
        } else {
            return getBitmapFromArray(ColorPalettes.DEFAULT_PART_BASE64, -1);
        }
    }

    /**
     * Same selection rules as getEyes, for hair, which getPart reaches with index 2.
     */
    private Bitmap getHair(boolean isSecondaryLayer) {
        if (isSecondaryLayer) {
            if (hairSecondary != null) {
                return getBitmapFromArray(hairSecondary, hairSecondaryColor);
            } else {
                return getBitmapFromArray(ColorPalettes.DEFAULT_PART_BASE64, -1);
            }
        }

        if (hair != null) {
            return getBitmapFromArray(hair, hairColor);
        } else {
            return getBitmapFromArray(ColorPalettes.DEFAULT_PART_BASE64, -1);
        }
    }

    /**
     * Same selection rules as getEyes, for hat, which getPart reaches with index 3.
     */
    private Bitmap getHat(boolean isSecondaryLayer) {
        if (isSecondaryLayer) {
            if (hatSecondary != null) {
                return getBitmapFromArray(hatSecondary, hatSecondaryColor);
            } else {
                return getBitmapFromArray(ColorPalettes.DEFAULT_PART_BASE64, -1);
            }
        }

        if (hat != null) {
            return getBitmapFromArray(hat, hatColor);
        } else {
            return getBitmapFromArray(ColorPalettes.DEFAULT_PART_BASE64, -1);
        }
    }

    /**
     * Same selection rules as getEyes, for jacket, which getPart reaches with index 4.
     */
    private Bitmap getJacket(boolean isSecondaryLayer) {
        if (isSecondaryLayer) {
            if (jacketSecondary != null) {
                return getBitmapFromArray(jacketSecondary, jacketSecondaryColor);
            } else {
                return getBitmapFromArray(ColorPalettes.DEFAULT_PART_BASE64, -1);
            }
        }

        if (jacket != null) {
            return getBitmapFromArray(jacket, jacketColor);
        } else {
            return getBitmapFromArray(ColorPalettes.DEFAULT_PART_BASE64, -1);
        }
    }

    /**
     * Same selection rules as getEyes, for pants, which getPart reaches with index 5.
     */
    private Bitmap getPants(boolean isSecondaryLayer) {
        if (isSecondaryLayer) {
            if (pantsSecondary != null) {
                return getBitmapFromArray(pantsSecondary, pantsSecondaryColor);
            } else {
                return getBitmapFromArray(ColorPalettes.DEFAULT_PART_BASE64, -1);
            }
        }

        if (pants != null) {
            return getBitmapFromArray(pants, pantsColor);
        } else {
            return getBitmapFromArray(ColorPalettes.DEFAULT_PART_BASE64, -1);
        }
    }

    /**
     * Skin has a single layer. setSkin(null) or setParameters can leave it null, and then this
     * method supplies the untinted default part image.
     */
    private Bitmap getSkin() {
        if (skin != null) {
            return getBitmapFromArray(skin, skinColor);
        } else {
            return getBitmapFromArray(ColorPalettes.DEFAULT_PART_BASE64, -1);
        }
    }

    /**
     * Returns all thirteen colours to -1, so every layer draws untinted until setColor or
     * setParameters changes it.
     */
    private void resetColors() {
        hatColor = -1;
        hatSecondaryColor = -1;

        eyesColor = -1;
        eyesSecondaryColor = -1;

        jacketColor = -1;
        jacketSecondaryColor = -1;

        pantsColor = -1;
        pantsSecondaryColor = -1;

        glassesColor = -1;
        glassesSecondaryColor = -1;

        hairColor = -1;
        hairSecondaryColor = -1;

        skinColor = -1;
    }

    /**
     * Sets all twelve part layers, but not skin, to the encoding of ColorPalettes.DEFAULT_IMAGE.
     * This is a different constant from the one the getters and setters use for null parts.
     */
    private void resetParts() {
        hair = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
        hairSecondary = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
        hat = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
        hatSecondary = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
        pants = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
        pantsSecondary = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
        glasses = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
        glassesSecondary = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
        jacket = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
        jacketSecondary = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
        eyes = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
        eyesSecondary = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
    }

    /**
     * Stores new bytes for one eyes layer, or ColorPalettes.DEFAULT_PART_BASE64 when the bytes are
     * null. It then clears that layer's colour to -1, so a tint chosen for the old image does not
     * carry over to the new one.
     */
    private void setEyes(byte[] eyes, boolean isSecondaryLayer) {
        if (eyes != null) {
            if (isSecondaryLayer)
                eyesSecondary = Base64.encodeToString(eyes, Base64.DEFAULT);
            else
                this.eyes = Base64.encodeToString(eyes, Base64.DEFAULT);
        } else {
            if (isSecondaryLayer)
                eyesSecondary = ColorPalettes.DEFAULT_PART_BASE64;
            else
                this.eyes = ColorPalettes.DEFAULT_PART_BASE64;
        }
        // Only the replaced layer loses its colour; the other layer of the same part keeps its
        // tint.
        if (isSecondaryLayer)
            eyesSecondaryColor = -1;
        else
            eyesColor = -1;
    }

    /**
     * Same rules as setEyes, for glasses, which setPart reaches with index 1.
     */
    private void setGlasses(byte[] glasses, boolean isSecondaryLayer) {
        if (glasses != null) {
            if (isSecondaryLayer)
                glassesSecondary = Base64.encodeToString(glasses, Base64.DEFAULT);
            else
                this.glasses = Base64.encodeToString(glasses, Base64.DEFAULT);
        } else {
            if (isSecondaryLayer)
                glassesSecondary = ColorPalettes.DEFAULT_PART_BASE64;
            else
                this.glasses = ColorPalettes.DEFAULT_PART_BASE64;
        }
        if (isSecondaryLayer)
            glassesSecondaryColor = -1;
        else
            glassesColor = -1;
    }

    /**
     * Same rules as setEyes, for hair, which setPart reaches with index 2.
     */
    private void setHair(byte[] hair, boolean isSecondaryLayer) {
        if (hair != null) {

            if (isSecondaryLayer)
                hairSecondary = Base64.encodeToString(hair, Base64.DEFAULT);
            else
                this.hair = Base64.encodeToString(hair, Base64.DEFAULT);
        } else {
            if (isSecondaryLayer)
                hairSecondary = ColorPalettes.DEFAULT_PART_BASE64;
            else
                this.hair = ColorPalettes.DEFAULT_PART_BASE64;
        }
        if (isSecondaryLayer)
            hairSecondaryColor = -1;
        else
            hairColor = -1;
    }

    /**
     * Same rules as setEyes, for hat, which setPart reaches with index 3.
     */
    private void setHat(byte[] hat, boolean isSecondaryLayer) {
        if (hat != null) {
            if (isSecondaryLayer)
                hatSecondary = Base64.encodeToString(hat, Base64.DEFAULT);
            else
                this.hat = Base64.encodeToString(hat, Base64.DEFAULT);
        } else {
            if (isSecondaryLayer)
                hatSecondary = ColorPalettes.DEFAULT_PART_BASE64;
            else
                this.hat = ColorPalettes.DEFAULT_PART_BASE64;
        }
        if (isSecondaryLayer)
            hatSecondaryColor = -1;
        else
            hatColor = -1;
    }

    /**
     * Same rules as setEyes, for jacket, which setPart reaches with index 4.
     */
    private void setJacket(byte[] jacket, boolean isSecondaryLayer) {
        if (jacket != null) {
            if (isSecondaryLayer)
                jacketSecondary = Base64.encodeToString(jacket, Base64.DEFAULT);
            else
                this.jacket = Base64.encodeToString(jacket, Base64.DEFAULT);
        } else {
            if (isSecondaryLayer)
                jacketSecondary = ColorPalettes.DEFAULT_PART_BASE64;
            else
                this.jacket = ColorPalettes.DEFAULT_PART_BASE64;
        }
        if (isSecondaryLayer)
            jacketSecondaryColor = -1;
        else
            jacketColor = -1;
    }

    /**
     * Same rules as setEyes, for pants, which setPart reaches with index 5.
     */
    private void setPants(byte[] pants, boolean isSecondaryLayer) {
        if (pants != null) {
            if (isSecondaryLayer)
                pantsSecondary = Base64.encodeToString(pants, Base64.DEFAULT);
            else
                this.pants = Base64.encodeToString(pants, Base64.DEFAULT);
        } else {
            if (isSecondaryLayer)
                pantsSecondary = ColorPalettes.DEFAULT_PART_BASE64;
            else
                this.pants = ColorPalettes.DEFAULT_PART_BASE64;
        }
        if (isSecondaryLayer)
            pantsSecondaryColor = -1;
        else
            pantsColor = -1;
    }

    /**
     * Unlike the part setters, a null image leaves skin null instead of storing a default string.
     * getSkin supplies the fallback at draw time.
     */
    private void setSkin(byte[] skin) {
        if (skin != null) {
            this.skin = Base64.encodeToString(skin, Base64.DEFAULT);
        } else {
            this.skin = null;
        }
        skinColor = -1;
    }

    /**
     * Composites every layer onto a fresh 64x64 bitmap in a fixed order, with each later layer
     * drawn over the earlier ones: skin, pants, jacket, eyes, glasses, hair, hat. Each part's
     * secondary layer comes directly after its primary. Reordering these calls changes which part
     * shows where layers overlap. Every getPart call decodes again, so the picture reflects the
     * fields as they are at call time.
     */
    public Bitmap drawParts() {
        // Пустой bitmap, рисуется вместо отсутствующей части
        Bitmap skinBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // The identity matrix places every layer at the top-left corner unscaled, so any pixels
        // beyond 64x64 are clipped.
        Matrix matrix = new Matrix();
        // The returned bitmap starts fully transparent, so areas that no layer covers stay
        // transparent.
        Bitmap drawnSkin = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(drawnSkin);

        // Кожа
        Bitmap skin = getPart(6, false);
        // A null result from getPart is replaced by the transparent skinBitmap, which leaves the
        // canvas unchanged.
        c.drawBitmap(skin != null ? skin : skinBitmap, matrix, null);

        // Брюки
        Bitmap pants = getPart(5, false);
        c.drawBitmap(pants != null ? pants : skinBitmap, matrix, null);

        Bitmap pantsSec = getPart(5, true);
        // The secondary layer goes directly over its primary, so it covers the primary wherever it
        // is opaque.
        c.drawBitmap(pantsSec != null ? pantsSec : skinBitmap, matrix, null);

        // Куртка
        Bitmap jacket = getPart(4, false);
        c.drawBitmap(jacket != null ? jacket : skinBitmap, matrix, null);

        Bitmap jacketSec = getPart(4, true);
        c.drawBitmap(jacketSec != null ? jacketSec : skinBitmap, matrix, null);

        // Глаза
        Bitmap eyes = getPart(0, false);
        c.drawBitmap(eyes != null ? eyes : skinBitmap, matrix, null);

        Bitmap eyesSec = getPart(0, true);
        c.drawBitmap(eyesSec != null ? eyesSec : skinBitmap, matrix, null);

        // Очки
        Bitmap glasses = getPart(1, false);
        c.drawBitmap(glasses != null ? glasses : skinBitmap, matrix, null);

        Bitmap glassesSec = getPart(1, true);
        c.drawBitmap(glassesSec != null ? glassesSec : skinBitmap, matrix, null);

        // Волосы
        Bitmap hair = getPart(2, false);
        c.drawBitmap(hair != null ? hair : skinBitmap, matrix, null);

        Bitmap hairSec = getPart(2, true);
        c.drawBitmap(hairSec != null ? hairSec : skinBitmap, matrix, null);

        // Шляпа
        Bitmap hat = getPart(3, false);
        c.drawBitmap(hat != null ? hat : skinBitmap, matrix, null);

        Bitmap hatSec = getPart(3, true);
        // The hat's secondary layer is drawn last and covers every layer beneath it.
        c.drawBitmap(hatSec != null ? hatSec : skinBitmap, matrix, null);

        return drawnSkin;
    }

    /**
     * Returns the stored ARGB int for one layer, using the same index scheme as getPart. Any index
     * outside 0-5 returns skinColor and ignores the layer flag.
     */
    public int getColorStr(int part, boolean isSecondaryLayer) {

        switch (part) {
            case 0:
                if (isSecondaryLayer)
                    return eyesSecondaryColor;
                else
                    return eyesColor;
            case 1:
                if (isSecondaryLayer)
                    return glassesSecondaryColor;
                else
                    return glassesColor;
            case 2:
                if (isSecondaryLayer)
                    return hairSecondaryColor;
                else
                    return hairColor;
            case 3:
                if (isSecondaryLayer)
                    return hatSecondaryColor;
                else
                    return hatColor;
            case 4:
                if (isSecondaryLayer)
                    return jacketSecondaryColor;
                else
                    return jacketColor;
            case 5:
                if (isSecondaryLayer)
                    return pantsSecondaryColor;
                else
                    return pantsColor;
            case 6:
            default:
                return skinColor;

        }
    }

    /**
     * Decodes the chosen slot to a Bitmap. It returns null for an empty slot, a type that is
     * neither constant, or bytes that do not decode.
     */
    public Bitmap getMap(int map) {
        byte[] b;
        Bitmap bitmap = null;
        switch (map) {
            case MAP_TYPE_DEFAULT:
                if (defaultMap != null) {
                    b = Base64.decode(defaultMap, Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                }
                break;
            case MAP_TYPE_TEMP:
                if (tempMap != null) {
                    b = Base64.decode(tempMap, Base64.DEFAULT);
                    bitmap = BitmapFactory.decodeByteArray(b, 0, b.length);
                }
                break;

        }
        return bitmap;
    }

    /**
     * Decodes the chosen slot to bytes on every call, so each caller gets its own new array. It
     * returns null for an empty slot or an unknown type.
     */
    public byte[] getMapArray(int map) {
        byte[] b = null;
        switch (map) {
            case MAP_TYPE_DEFAULT:
                if (defaultMap != null) {
                    b = Base64.decode(defaultMap, Base64.DEFAULT);
                }
                break;
            case MAP_TYPE_TEMP:
                if (tempMap != null) {
                    b = Base64.decode(tempMap, Base64.DEFAULT);
                }
                break;

        }
        return b;
    }

    /**
     * Built from the default map, not the temp map, then given this
     * model's parts and colours.
     */
    public SkinParameters getParameters() {
        // init receives null if the default slot was cleared with setMap(null, MAP_TYPE_DEFAULT).
        SkinParameters parameters = new SkinParameters();
        parameters.init(getMapArray(MAP_TYPE_DEFAULT));
        // Runs after init and is passed this model, so the parameters are filled from the current
        // parts and colours.
        parameters.setParameters(this);
        return parameters;
    }

    /**
     * 6 and any unlisted index return skin regardless of isSecondaryLayer. The result can be null
     * when the stored bytes do not decode and the colour is -1.
     */
    public Bitmap getPart(int part, boolean isSecondaryLayer) {

        switch (part) {
            case 0:
                return getEyes(isSecondaryLayer);
            case 1:
                return getGlasses(isSecondaryLayer);
            case 2:
                return getHair(isSecondaryLayer);
            case 3:
                return getHat(isSecondaryLayer);
            case 4:
                return getJacket(isSecondaryLayer);
            case 5:
                return getPants(isSecondaryLayer);
            case 6:
            default:
                return getSkin();
        }
    }

    /**
     * Returns the raw Base64 string without decoding or tinting. It can be null where
     * setSkin(null) or setParameters stored null.
     */
    public String getPartStr(int part, boolean isSecondaryLayer) {

        switch (part) {
            case 0:
                if (isSecondaryLayer)
                    return eyesSecondary;
                else
                    return eyes;
            case 1:
                if (isSecondaryLayer)
                    return glassesSecondary;
                else
                    return glasses;
            case 2:
                if (isSecondaryLayer)
                    return hairSecondary;
                else
                    return hair;
            case 3:
                if (isSecondaryLayer)
                    return hatSecondary;
                else
                    return hat;
            case 4:
                if (isSecondaryLayer)
                    return jacketSecondary;
                else
                    return jacket;
            case 5:
                if (isSecondaryLayer)
                    return pantsSecondary;
                else
                    return pants;
            case 6:
            default:
                return skin;

        }
    }

    /**
     * Copies the default slot's bytes into the temp slot, then takes skin from the temp slot.
     * These steps must stay in this order, or skin would keep the previous temp image. Parts go
     * back to DEFAULT_IMAGE and colours to -1, and the default slot itself is not changed.
     */
    public void reset() {
        byte[] map = getMapArray(MAP_TYPE_DEFAULT);
        setMap(map, MAP_TYPE_TEMP);

        resetParts();

        skin = Base64.encodeToString(getMapArray(MAP_TYPE_TEMP), Base64.DEFAULT);

        resetColors();
    }

    /**
     * Stores a tint for one layer without checking it; -1 clears the tint. Index 6 or any unlisted
     * index sets skinColor and ignores the flag.
     */
    public void setColor(int part, int color, boolean isSecondaryLayer) {
        switch (part) {
            case 0:
                if (isSecondaryLayer)
                    eyesSecondaryColor = color;
                else
                    eyesColor = color;
                break;
            case 1:
                if (isSecondaryLayer)
                    glassesSecondaryColor = color;
                else
                    glassesColor = color;
                break;
            case 2:
                if (isSecondaryLayer)
                    hairSecondaryColor = color;
                else
                    hairColor = color;
                break;
            case 3:
                if (isSecondaryLayer)
                    hatSecondaryColor = color;
                else
                    hatColor = color;
                break;
            case 4:
                if (isSecondaryLayer)
                    jacketSecondaryColor = color;
                else
                    jacketColor = color;
                break;
            case 5:
                if (isSecondaryLayer)
                    pantsSecondaryColor = color;
                else
                    pantsColor = color;
                break;
            case 6:
            default:
                skinColor = color;
                break;

        }
    }

    /**
     * A null map clears the chosen slot. An imageType other than the two constants is ignored, and
     * both slots stay as they were.
     */
    public void setMap(byte[] map, int imageType) {
        String str = null;
        if (map != null)
            str = Base64.encodeToString(map, Base64.DEFAULT);
        switch (imageType) {
            case MAP_TYPE_DEFAULT:
                defaultMap = str;
                break;
            case MAP_TYPE_TEMP:
                tempMap = str;
                break;
        }
    }

    /**
     * Copies all thirteen part strings and colours from params using the same index scheme, and
     * leaves both map slots untouched. If params returns a null string, the matching getter later
     * falls back to the default part image.
     */
    public void setParameters(SkinParameters params) {
        skin = params.getPartStr(6, false);
        eyes = params.getPartStr(0, false);
        eyesSecondary = params.getPartStr(0, true);
        hair = params.getPartStr(2, false);
        hairSecondary = params.getPartStr(2, true);
        hat = params.getPartStr(3, false);
        hatSecondary = params.getPartStr(3, true);
        glasses = params.getPartStr(1, false);
        glassesSecondary = params.getPartStr(1, true);
        jacket = params.getPartStr(4, false);
        jacketSecondary = params.getPartStr(4, true);
        pants = params.getPartStr(5, false);
        pantsSecondary = params.getPartStr(5, true);

        skinColor = params.getColorStr(6, false);
        eyesColor = params.getColorStr(0, false);
        eyesSecondaryColor = params.getColorStr(0, true);
        hairColor = params.getColorStr(2, false);
        hairSecondaryColor = params.getColorStr(2, true);
        hatColor = params.getColorStr(3, false);
        hatSecondaryColor = params.getColorStr(3, true);
        glassesColor = params.getColorStr(1, false);
        glassesSecondaryColor = params.getColorStr(1, true);
        jacketColor = params.getColorStr(4, false);
        jacketSecondaryColor = params.getColorStr(4, true);
        pantsColor = params.getColorStr(5, false);
        pantsSecondaryColor = params.getColorStr(5, true);
    }

    /**
     * Routes new bytes to one layer's setter, which also resets that layer's colour. Index 6
     * replaces only skin. Any other unlisted index first resets all twelve part layers to
     * DEFAULT_IMAGE and then sets skin: setPart(7, bytes, true) therefore also replaces the hats,
     * hair and the other parts, while their colours stay as they were.
     */
    public void setPart(int part, byte[] image, boolean isSecondaryLayer) {
        switch (part) {
            case 0:
                setEyes(image, isSecondaryLayer);
                break;
            case 1:
                setGlasses(image, isSecondaryLayer);
                break;
            case 2:
                setHair(image, isSecondaryLayer);
                break;
            case 3:
                setHat(image, isSecondaryLayer);
                break;
            case 4:
                setJacket(image, isSecondaryLayer);
                break;
            case 5:
                setPants(image, isSecondaryLayer);
                break;
            case 6:
                setSkin(image);
                break;
            default:
                resetParts();
                setSkin(image);
                break;
        }
    }

    /**
     * Carries over only the maps. Parts and colours are reset to defaults, and skin is set to the
     * source's default map, not its skin. The temp map is read only when the default map exists;
     * an empty temp slot stays empty.
     */
    public SkinModel(SkinModel model) {
        resetParts();
        // getMapArray decodes on every call, so the source's default map is decoded three times
        // here and each result is encoded again.
        if (model.getMapArray(MAP_TYPE_DEFAULT) != null) {
            skin = Base64.encodeToString(model.getMapArray(MAP_TYPE_DEFAULT), Base64.DEFAULT);

            defaultMap = Base64.encodeToString(model.getMapArray(MAP_TYPE_DEFAULT), Base64.DEFAULT);
            tempMap = model.tempMap != null ? Base64.encodeToString(model.getMapArray(MAP_TYPE_TEMP), Base64.DEFAULT) : null;
        } else {
            // A source with no default map is treated like new SkinModel(null): skin and both
            // slots all get DEFAULT_IMAGE.
            skin = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);

            defaultMap = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
            tempMap = Base64.encodeToString(ColorPalettes.DEFAULT_IMAGE, Base64.DEFAULT);
        }

        resetColors();
    }

}
