/*
 * Holds a character skin as seven texture slots (eyes, glasses, hair, hat, jacket, pants, skin),
 * each but skin with a primary and a secondary layer, stored as Base64 strings beside an int tint
 * per layer. Callers address a layer by index 0–6 plus a secondary flag: setPart stores raw image
 * bytes, setColor stores a tint, and getPart decodes the string back to a Bitmap and applies the
 * tint on the way out. A tint of -1 means no tint, and every texture change resets its layer's
 * tint to -1. Null layers render from DEFAULT_PART untinted, and an index outside 0–6 falls back
 * to the skin slot.
 */
package ru.quavilio.hag_selbezo.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.util.Base64;

import java.io.Serializable;

import static palette.ColorPalettes.DEFAULT_PART;

public class SkinParameters implements Serializable {
    /**
     * Fixes the serialized form's version; changing it makes previously serialized instances fail
     * to load with InvalidClassException.
     */
    private static final long serialVersionUID = 10001L;
    /**
     * Base64 text of each layer's encoded image; keeping textures as strings leaves every field
     * serializable, since Bitmap does not implement Serializable. A null value is rendered as
     * DEFAULT_PART by the getters below.
     */
    private String eyes, eyesSecondary,
            glasses, glassesSecondary,
            hair, hairSecondary,
            hat, hatSecondary,
            jacket, jacketSecondary,
            pants, pantsSecondary,
            skin;
    /**
     * Tint per layer, paired with the string field of the same name; -1 means draw the texture
     * exactly as decoded.
     */
    private int eyesColor, eyesSecondaryColor,
                glassesColor, glassesSecondaryColor,
                hairColor, hairSecondaryColor,
                hatColor, hatSecondaryColor,
                jacketColor, jacketSecondaryColor,
                pantsColor, pantsSecondaryColor,
                skinColor;

    /**
     * Decodes a Base64 image string and, unless color is -1, redraws it through a lighting filter
     * into a new bitmap of the same size. The string must be valid Base64 (Base64.decode throws
     * IllegalArgumentException otherwise) holding an image format BitmapFactory can read.
     */
    private Bitmap getBitmapFromArray(String array, int color) {
        // конвертируем String обратно в массив байт
        byte[] byteArray = Base64.decode(array, Base64.DEFAULT);
        Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray,0, byteArray.length);

        // The -1 sentinel skips the copy and returns the decoded bitmap itself.
        if (color == -1) {
            return bitmap;
        } else {
            // устанавливаем конфигурацию для Bitmap (например, ALPHA_8, RGB_565 или ARGB_8888)
            Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
            // создаём пустой Bitmap с той же шириной и высотой, как и у оригинального
            Bitmap filteredBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), config);


            // создаём Canvas для рисования в filteredBitmap
            Canvas canvas = new Canvas(filteredBitmap);
            Paint paint = new Paint();
            // Multiplies each RGB channel by the tint's channel over 255, then adds the int 1 (one
            // unit of blue); for tint 0xFF808080 a pixel (200, 100, 50) becomes about (100, 50,
            // 26). Alpha passes through unchanged.
            LightingColorFilter colorFilter = new LightingColorFilter(color, 1);
            paint.setColorFilter(colorFilter);
            // рисуем оригинальный bitmap с применением нового ColorFilter на filteredBitmap
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return filteredBitmap;
        }

    }

    /**
     * Picks the secondary or primary eyes layer with its tint; a null layer yields DEFAULT_PART
     * untinted, ignoring any stored color. The other per-part getters below follow the same
     * pattern.
     */
    private Bitmap getEyes(boolean secondary) {
        if (secondary) {
            if (eyesSecondary != null) return getBitmapFromArray(eyesSecondary, eyesSecondaryColor);
            else return getBitmapFromArray(DEFAULT_PART, -1);
        } else {
            if (eyes != null) return getBitmapFromArray(eyes, eyesColor);
            else return getBitmapFromArray(DEFAULT_PART, -1);
        }

    }


    private Bitmap getGlasses(boolean secondary) {
        if (secondary) {
        if (glassesSecondary != null) {
            return getBitmapFromArray(glassesSecondary, glassesSecondaryColor);
        } else return getBitmapFromArray(DEFAULT_PART, -1);
        } else {
            if (glasses != null) return getBitmapFromArray(glasses, glassesColor);
            else return getBitmapFromArray(DEFAULT_PART, -1);
        }
    }


    private Bitmap getHair(boolean secondary) {
        if (secondary) {
            if (hairSecondary != null) return getBitmapFromArray(hairSecondary, hairSecondaryColor);
            else return getBitmapFromArray(DEFAULT_PART, -1);
        } else {
            if (hair != null) return getBitmapFromArray(hair, hairColor);
            else return getBitmapFromArray(DEFAULT_PART, -1);
        }
    }


    private Bitmap getHat(boolean secondary) {
        if (secondary) {
            if (hatSecondary != null) return getBitmapFromArray(hatSecondary, hatSecondaryColor);
            else return getBitmapFromArray(DEFAULT_PART, -1);
        } else {
            if (hat != null) return getBitmapFromArray(hat, hatColor);
            else return getBitmapFromArray(DEFAULT_PART, -1);
        }
    }


    private Bitmap getJacket(boolean secondary) {
        if (secondary) {
            if (jacketSecondary != null) {
                return getBitmapFromArray(jacketSecondary, jacketSecondaryColor);
            } else return getBitmapFromArray(DEFAULT_PART, -1);
        } else {
            if (jacket != null) {
                return getBitmapFromArray(jacket, jacketColor);
            } else return getBitmapFromArray(DEFAULT_PART, -1);
        }
    }


    private Bitmap getPants(boolean secondary) {
        if (secondary) {
            if (pantsSecondary != null) {
                return getBitmapFromArray(pantsSecondary, pantsSecondaryColor);
            } else return getBitmapFromArray(DEFAULT_PART, -1);
        } else {
            if (pants != null) {
                return getBitmapFromArray(pants, pantsColor);
            } else return getBitmapFromArray(DEFAULT_PART, -1);
        }
    }


    /**
     * Skin has one layer only, so it takes no secondary flag.
     */
    private Bitmap getSkin() {
        if (skin != null) {
            return getBitmapFromArray(skin, skinColor);
        } else return getBitmapFromArray(DEFAULT_PART, -1);
    }


    /**
     * Clears every tint to -1 and sets all twelve layered textures to DEFAULT_PART, but leaves
     * skin as it is, which lets init keep the skin it has just stored.
     */
    private void reset() {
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

        hair = DEFAULT_PART;
        hairSecondary = DEFAULT_PART;
        hat = DEFAULT_PART;
        hatSecondary = DEFAULT_PART;
        pants = DEFAULT_PART;
        pantsSecondary = DEFAULT_PART;
        glasses = DEFAULT_PART;
        glassesSecondary = DEFAULT_PART;
        jacket = DEFAULT_PART;
        jacketSecondary = DEFAULT_PART;
        eyes = DEFAULT_PART;
        eyesSecondary = DEFAULT_PART;
    }


    /**
     * Stores the bytes as Base64 into the chosen eyes layer, or DEFAULT_PART when bytes is null;
     * the other layered setters follow the same pattern.
     */
    private void setEyes(byte[] bytes, boolean secondary) {
        if (bytes != null) {
            if (secondary) {
                eyesSecondary = Base64.encodeToString(bytes, Base64.DEFAULT);
            } else {
                eyes = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
        } else {
            if (secondary) {
                eyesSecondary = DEFAULT_PART;
            } else {
                eyes = DEFAULT_PART;
            }
        }
        // The layer's tint is reset on every call, null bytes included, so a color picked for the
        // previous texture never carries over to the new one.
        if (secondary) {
                eyesSecondaryColor = -1;
            } else {
                eyesColor = -1;
            }
    }


    private void setGlasses(byte[] bytes, boolean secondary) {
        if (bytes != null) {
            if (secondary) {
                glassesSecondary = Base64.encodeToString(bytes, Base64.DEFAULT);
            } else {
                glasses = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
        } else {
            if (secondary) {
                glassesSecondary = DEFAULT_PART;
            } else {
                glasses = DEFAULT_PART;
            }
        }
        if (secondary) {
            glassesSecondaryColor = -1;
        } else {
            glassesColor = -1;
        }
    }


    private void setHair(byte[] bytes, boolean secondary) {
        if (bytes != null) {
            if (secondary) {
                hairSecondary = Base64.encodeToString(bytes, Base64.DEFAULT);
            } else {
                hair = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
        } else {
            if (secondary) {
                hairSecondary = DEFAULT_PART;
            } else {
                hair = DEFAULT_PART;
            }
        }
        if (secondary) {
            hairSecondaryColor = -1;
        } else {
            hairColor = -1;
        }
    }


    private void setHat(byte[] bytes, boolean secondary) {
        if (bytes != null) {
            if (secondary) {
                hatSecondary = Base64.encodeToString(bytes, Base64.DEFAULT);
            } else {
                hat = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
        } else {
            if (secondary) {
                hatSecondary = DEFAULT_PART;
            } else {
                hat = DEFAULT_PART;
            }
        }
        if (secondary) {
            hatSecondaryColor = -1;
        } else {
            hatColor = -1;
        }
    }


    private void setJacket(byte[] bytes, boolean secondary) {
        if (bytes != null) {
            if (secondary) {
                jacketSecondary = Base64.encodeToString(bytes, Base64.DEFAULT);
            } else {
                jacket = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
        } else {
            if (secondary) {
                jacketSecondary = DEFAULT_PART;
            } else {
                jacket = DEFAULT_PART;
            }
        }
        if (secondary) {
            jacketSecondaryColor = -1;
        } else {
            jacketColor = -1;
        }
    }


    private void setPants(byte[] bytes, boolean secondary) {
        if (bytes != null) {
            if (secondary) {
                pantsSecondary = Base64.encodeToString(bytes, Base64.DEFAULT);
            } else {
                pants = Base64.encodeToString(bytes, Base64.DEFAULT);
            }
        } else {
            if (secondary) {
                pantsSecondary = DEFAULT_PART;
            } else {
                pants = DEFAULT_PART;
            }
        }
        if (secondary) {
            pantsSecondaryColor = -1;
        } else {
            pantsColor = -1;
        }
    }


    /**
     * Like the layered setters but with a single layer; skinColor goes back to -1 either way.
     */
    private void setSkin(byte[] bytes) {
        if (bytes != null) {
                skin = Base64.encodeToString(bytes, Base64.DEFAULT);
            } else {
                skin = DEFAULT_PART;
            }
        skinColor = -1;
    }


    //Возвращаем цвет детали
    public int getColorStr(int item, boolean secondary) {
        // Index mapping shared by every index-based method here: 0 eyes, 1 glasses, 2 hair, 3 hat,
        // 4 jacket, 5 pants, 6 skin. For 6 the secondary flag is ignored; getColorStr(5, true)
        // returns pantsSecondaryColor.
        switch (item) {
            case 6:
                return skinColor;

            case 5:
                if (secondary) {
                    return pantsSecondaryColor;
                } else {
                    return pantsColor;
                }

            case 4:
                if (secondary) {
                    return jacketSecondaryColor;
                } else {
                    return jacketColor;
                }

            case 3:
                if (secondary) {
                    return hatSecondaryColor;
                } else {
                    return hatColor;
                }

            case 2:
                if (secondary) {
                    return hairSecondaryColor;
                } else {
                    return hairColor;
                }

            case 1:
                if (secondary) {
                    return glassesSecondaryColor;
                } else {
                    return glassesColor;
                }

            case 0:
                if (secondary) {
                    return eyesSecondaryColor;
                } else {
                    return eyesColor;
                }
        }
        // Any index outside 0–6 is treated as skin, e.g. getColorStr(9, false) returns skinColor.
        return skinColor;
    }


    //Возвращаем деталь из строки
    public Bitmap getPart(int part, boolean secondary) {
        // Each call decodes the Base64 string and allocates a new Bitmap; nothing is cached
        // between calls.
        switch (part) {
            case 6:
                return getSkin();

            case 5:
                return getPants(secondary);

            case 4:
                return getJacket(secondary);

            case 3:
                return getHat(secondary);

            case 2:
                return getHair(secondary);

            case 1:
                return getGlasses(secondary);

            case 0:
                return getEyes(secondary);
        }

        return getSkin();
    }


    /**
     * Returns the stored Base64 string as is, possibly null, without substituting DEFAULT_PART; an
     * index outside 0–6 returns skin.
     */
    public String getPartStr(int item, boolean secondary) {
        switch (item) {
            case 6: return skin;

            case 5: if (secondary) {
                return pantsSecondary;
            } else {
                return pants;
            }

            case 4: if (secondary) {
                return jacketSecondary;
            } else {
                return jacket;
            }

            case 3: if (secondary) {
                return hatSecondary;
            } else {
                return hat;
            }

            case 2: if (secondary) {
                return hairSecondary;
            } else {
                return hair;
            }

            case 1: if (secondary) {
                return glassesSecondary;
            } else {
                return glasses;
            }

            case 0: if (secondary) {
                return eyesSecondary;
            } else {
                return eyes;
            }
        }
        return skin;
    }


    /**
     * Starts a new skin from raw image bytes, leaving every other layer at DEFAULT_PART and all
     * tints, skin's included, at -1.
     */
    public void init(byte[] array) {
        skin = Base64.encodeToString(array, Base64.DEFAULT);
        reset();
    }


    public void setColor(int item, int color, boolean secondary) {
        // Unlike setPart, an unknown index here only overwrites skinColor, since case 6 shares the
        // default branch. Any int is accepted, and passing -1 turns the tint off.
        switch (item) {
            case 6:
            default: skinColor = color;
                break;

            case 5: if (secondary) {
                pantsSecondaryColor = color;
            } else {
                pantsColor = color;
            }
                break;

            case 4: if (secondary) {
                jacketSecondaryColor = color;
            } else {
                jacketColor = color;
            }
                break;

            case 3: if (secondary) {
                hatSecondaryColor = color;
            } else {
                hatColor = color;
            }
                break;

            case 2: if (secondary) {
                hairSecondaryColor = color;
            } else {
                hairColor = color;
            }
                break;

            case 1: if (secondary) {
                glassesSecondaryColor = color;
            } else {
                glassesColor = color;
            }
                break;

            case 0: if (secondary) {
                eyesSecondaryColor = color;
            } else {
                eyesColor = color;
            }
                break;
        }
    }


    //Сохраняем модель
    public void setParameters(SkinModel model) {
        // Copies all thirteen textures and tints from the model by index through its getPartStr
        // and getColorStr; whatever the model returns, null included, replaces the field, and a
        // null texture later renders as DEFAULT_PART.
        skin = model.getPartStr(6, false);

        eyes = model.getPartStr(0, false);
        eyesSecondary = model.getPartStr(0, true);

        hair = model.getPartStr(2, false);
        hairSecondary = model.getPartStr(2, true);

        hat = model.getPartStr(3, false);
        hatSecondary = model.getPartStr(3, true);

        glasses = model.getPartStr(1, false);
        glassesSecondary = model.getPartStr(1, true);

        jacket = model.getPartStr(4, false);
        jacketSecondary = model.getPartStr(4, true);

        pants = model.getPartStr(5, false);
        pantsSecondary = model.getPartStr(5, true);

        skinColor = model.getColorStr(6, false);
        eyesColor = model.getColorStr(0, false);
        eyesSecondaryColor = model.getColorStr(0, true);
        hairColor = model.getColorStr(2, false);
        hairSecondaryColor = model.getColorStr(2, true);
        hatColor = model.getColorStr(3, false);
        hatSecondaryColor = model.getColorStr(3, true);
        glassesColor = model.getColorStr(1, false);
        glassesSecondaryColor = model.getColorStr(1, true);
        jacketColor = model.getColorStr(4, false);
        jacketSecondaryColor = model.getColorStr(4, true);
        pantsColor = model.getColorStr(5, false);
        pantsSecondaryColor = model.getColorStr(5, true);
    }


    //Сохраняем текстуру
    public void setPart(int part, byte[] bytes, boolean secondary) {
        // Routes raw image bytes to the setter for the given index; null bytes install
        // DEFAULT_PART, and the layer's tint is cleared in every case.
        switch (part) {
            case 0:
                setEyes(bytes, secondary);
                break;
            case 1:
                setGlasses(bytes, secondary);
                break;
            case 2:
                setHair(bytes, secondary);
                break;
            case 3:
                setHat(bytes, secondary);
                break;
            case 4:
                setJacket(bytes, secondary);
                break;
            case 5:
                setPants(bytes, secondary);
                break;
            case 6:
                setSkin(bytes);
                break;
            // An unknown index resets the whole skin first (all layers to DEFAULT_PART, all tints
            // to -1) and then stores the bytes as skin, so setPart(7, b) with non-null b ends in
            // the same state as init(b).
            default:
                reset();
                setSkin(bytes);
        }
    }
}
