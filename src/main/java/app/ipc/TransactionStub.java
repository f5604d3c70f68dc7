/*
 * Binder base class whose kind, fixed at construction, decides how onTransact decodes calls and
 * which type it casts itself to. Kinds 0 and 1 hand the call to the overridable handleTransact or
 * the abstract handleCall. Kind 2 delivers a Bundle to a BundleCallback, and kind 3 handles a set
 * of sign-in callback codes for a PackItem. Kind 4 delivers Bundles to a SkinTask, and any other
 * kind delivers one to e_2.y0. Every kind first runs the same code-range and interface check, and
 * a subclass must match its kind's cast or ClassCastException is thrown.
 */
package app.ipc;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.ss;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;
import com.google.android.play.core.appupdate.g_2;
import com.google.android.play.core.review.e_2;

import bundle.BundleCallback;

import pack.PackItem;

import parcel.ParcelReader;

import skin.SkinTask;

import strings.StringAppender;

public abstract class TransactionStub extends Binder implements IInterface {
    /**
     * Selects the dispatch branch in onTransact; asBinder returns this for every value.
     */
    public final int kind;

    public TransactionStub(int kind) {
        super();
        this.kind = kind;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        switch (this.kind) {
            case 2: {
                return this;
            }
            default:
                return this;
        }
    }

    /**
     * Called for kind 1 with the request parcel only; no reply parcel is passed to it.
     */
    public abstract boolean handleCall(int code, Parcel parcel);

    /**
     * Kind 0 hook; by default it returns false, which marks every code as not handled.
     */
    public boolean handleTransact(int i, Parcel parcel, Parcel parcel2) {
        return false;
    }

    @Override // android.os.Binder
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        SkinTask skinTask;
        Bundle bundle;
        // Codes above 0xFFFFFF are offered to Binder first; lower codes must carry this interface's descriptor
        switch (this.kind) {
            case 0: {
                // 16777215 is 0xFFFFFF, the highest code for interface calls. Higher codes are
                // system transactions that Binder handles itself, and if Binder declines one,
                // dispatch continues below.
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    // Throws SecurityException if the caller wrote a different interface token.
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                return handleTransact(i, parcel, parcel2);
            }
            case 1: {
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                return handleCall(i, parcel);
            }
            case 2: {
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                BundleCallback callback = (BundleCallback) this;
                // Kind 2 accepts only code 1; any other code returns false, so the caller sees an
                // unknown transaction.
                if (i != 1) {
                    return false;
                }
                Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                // A leading int flag says whether a Bundle follows: 0 means null, and any other
                // value means the Bundle is read next.
                if (parcel.readInt() != 0) {
                    bundle = creator.createFromParcel(parcel);
                } else {
                    bundle = null;
                }
                int dataAvail = parcel.dataAvail();
                // Every byte must be consumed before the callback runs. For example, 4 trailing
                // bytes throw with unread size 4, and onBundle is never called.
                if (dataAvail <= 0) {
                    callback.onBundle(bundle);
                    // Writing no exception tells the caller the call succeeded.
                    parcel2.writeNoException();
                    return true;
                }
                StringBuilder sb = new StringBuilder(56);
                sb.append("Parcel data not fully consumed, unread size: ");
                sb.append(dataAvail);
                throw new BadParcelableException(sb.toString());
            }
            case 3: {
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                // Codes 3, 4, 6, 7 and 9 are read with ParcelReader and their values discarded.
                // Only code 8 reaches the PackItem, and other codes return false.
                if (i != 8) {
                    switch (i) {
                        case 3: {
                            ParcelReader.read(parcel, ConnectionResult.CREATOR);
                            ParcelReader.read(parcel, zaa.CREATOR);
                            ParcelReader.ensureConsumed(parcel);
                            parcel2.writeNoException();
                            return true;
                        }
                        case 4: {
                            ParcelReader.read(parcel, Status.CREATOR);
                            ParcelReader.ensureConsumed(parcel);
                            parcel2.writeNoException();
                            return true;
                        }
                        case 6: {
                            ParcelReader.read(parcel, Status.CREATOR);
                            ParcelReader.ensureConsumed(parcel);
                            parcel2.writeNoException();
                            return true;
                        }
                        case 7: {
                            ParcelReader.read(parcel, Status.CREATOR);
                            ParcelReader.read(parcel, GoogleSignInAccount.CREATOR);
                            ParcelReader.ensureConsumed(parcel);
                            parcel2.writeNoException();
                            return true;
                        }
                        case 9: {
                            ParcelReader.read(parcel, zag.CREATOR);
                            ParcelReader.ensureConsumed(parcel);
                            parcel2.writeNoException();
                            return true;
                        }
                        default:
                            return false;
                    }
                } else {
                    // Code 8's zak value is posted to the PackItem's handler, so it is processed
                    // on that handler's thread rather than the binder thread.
                    zak response = (zak) ParcelReader.read(parcel, zak.CREATOR);
                    ParcelReader.ensureConsumed(parcel);
                    PackItem packItem = (PackItem) this;
                    packItem.handler.post(new ss(packItem, response, 16));
                    parcel2.writeNoException();
                    return true;
                }
            }
            case 4: {
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                // Kind 4: code 2 feeds deliverInfo and code 3 feeds deliverResult, and neither
                // writes anything to the reply parcel.
                skinTask = (g_2) this;
                if (i == 2) {
                    Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
                    if (parcel.readInt() != 0) {
                        bundle = creator.createFromParcel(parcel);
                    } else {
                        bundle = null;
                    }
                    int dataAvail = parcel.dataAvail();
                    if (dataAvail <= 0) {
                        skinTask.deliverInfo(bundle);
                        return true;
                    }
                    throw new BadParcelableException(StringAppender.append(dataAvail, "Parcel data not fully consumed, unread size: "));
                } else if (i != 3) {
                    return false;
                } else {
                    Parcelable.Creator<Bundle> creator2 = Bundle.CREATOR;
                    if (parcel.readInt() != 0) {
                        bundle = creator2.createFromParcel(parcel);
                    } else {
                        bundle = null;
                    }
                    int dataAvail2 = parcel.dataAvail();
                    if (dataAvail2 <= 0) {
                        skinTask.deliverResult(bundle);
                        return true;
                    }
                    throw new BadParcelableException(StringAppender.append(dataAvail2, "Parcel data not fully consumed, unread size: "));
                }
            }
            default: {
                if (i > 16777215) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                } else {
                    parcel.enforceInterface(getInterfaceDescriptor());
                }
                // Any remaining kind accepts only code 2 and passes its optional Bundle to y0
                // without writing a reply.
                e_2 reviewCallback = (e_2) this;
                if (i != 2) {
                    return false;
                }
                Parcelable.Creator<Bundle> creator3 = Bundle.CREATOR;
                if (parcel.readInt() != 0) {
                    bundle = creator3.createFromParcel(parcel);
                } else {
                    bundle = null;
                }
                int dataAvail3 = parcel.dataAvail();
                if (dataAvail3 <= 0) {
                    reviewCallback.y0(bundle);
                    return true;
                }
                throw new BadParcelableException(StringAppender.append(dataAvail3, "Parcel data not fully consumed, unread size: "));
            }
        }
    }

    /**
     * attachInterface registers this object under descriptor str. getInterfaceDescriptor then
     * returns str for enforceInterface to compare against, and a same-process queryLocalInterface
     * with str returns this object. Both switch branches do the same thing.
     */
    public TransactionStub(String str, int kind) {
        super();
        this.kind = kind;
        switch (kind) {
            case 1: {
                attachInterface(this, str);
                return;
            }
            default:
                attachInterface(this, str);
                return;
        }
    }
}
