/*
 * Empty observable model; change notifications come only from inherited BaseObservable methods.
 */
package model;

import androidx.databinding.BaseObservable;

public final class ObservableViewModel extends BaseObservable {

}
