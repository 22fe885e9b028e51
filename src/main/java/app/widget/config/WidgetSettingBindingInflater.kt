/*
 * Inflates fragment_common_widget_setting and wraps its views in a SelectionPageBinding, checking
 * each required child before the binding is built. The single invoke walks 35 ids in alphabetical
 * order of id name, and each lookup runs only inside the success of the one before it. Before each
 * lookup the local id is set to that view's id, so the closing throw names the first view that was
 * not found. Twenty-six of the found views go into the binding constructor along with the root, in
 * the same order they were looked up. The other nine are looked up only to prove they exist.
 */
package app.widget.config

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import app.ui.binding.SelectionPageBinding
import com.bradalor.birth.R
import com.lihang.ShadowLayout
import io.belvinor.android.box.view.easyselector.EasySelector

/**
 * Builds SelectionPageBinding from fragment_common_widget_setting. It has the
 * (inflater, parent, attachToRoot) signature used by binding-inflate callers. It returns a binding
 * only when every listed child view is present.
 */
class WidgetSettingBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> SelectionPageBinding {
    /**
     * One shared instance is enough because invoke keeps all of its working state, including id,
     * in locals.
     */
    companion object {
        /**
         * Callers can pass INFLATER wherever an (inflater, parent, attach) function returning
         * SelectionPageBinding is expected.
         */
        val INFLATER = WidgetSettingBindingInflater()
    }

    /**
     * The only return sits at the bottom of the nested chain; every other path reaches the throw
     * at the end, so the result is never null.
     */
    override fun invoke(layoutInflater: LayoutInflater, group: ViewGroup?, attachToRoot: Boolean): SelectionPageBinding {
        // Inflating with false and attaching separately keeps root as the inflated layout rather
        // than the parent; when group is non-null, LayoutInflater still uses it to build layout
        // params for root.
        val root = layoutInflater.inflate(R.layout.fragment_common_widget_setting, group, false)
        // Attaching happens before any lookup, so when a view is missing and the method throws,
        // root has already been added to group.
        if (attachToRoot) {
            // group must be non-null when attachToRoot is true; with a null parent the !! throws
            // NullPointerException before any lookup runs.
            group!!.addView(root)
        }
        // Id of the view currently looked up, reported when it is missing
        var id = R.id.backgroundSelector;
        (root.let {
            // findChildViewById searches the children of root by id, not root itself. A null here
            // skips every later lookup and falls through to the throw with id still
            // R.id.backgroundSelector. The found view becomes the second constructor argument.
            ViewBindings.findChildViewById<EasySelector>(
                it, R.id.backgroundSelector
            )
        })?.let { backgroundSelector ->
            id = R.id.checkboxOpenMusic;
            (root.let {
                // If this returns null, id already holds R.id.checkboxOpenMusic, so the exception
                // reports checkboxOpenMusic rather than backgroundSelector. The box becomes the
                // third constructor argument.
                ViewBindings.findChildViewById<CheckBox>(
                    it, R.id.checkboxOpenMusic
                )
            })?.let { checkboxOpenMusic ->
                id = R.id.checkboxWidget;
                (root.let {
                    // Fourth constructor argument. A missing checkboxWidget is reported under its
                    // own id even though the two earlier lookups succeeded, because id was moved
                    // on just before this call.
                    ViewBindings.findChildViewById<CheckBox>(
                        it, R.id.checkboxWidget
                    )
                })?.let { checkboxWidget ->
                    id = R.id.fontColorSelector;
                    (root.let {
                        // Fifth argument, requested as EasySelector like backgroundSelector and
                        // styleSelector.
                        ViewBindings.findChildViewById<EasySelector>(
                            it, R.id.fontColorSelector
                        )
                    })?.let { fontColorSelector ->
                        id = R.id.ivFullScreen;
                        (root.let {
                            // The value is discarded with _: ivFullScreen must exist for the walk
                            // to go on, but it is not stored in the binding.
                            ViewBindings.findChildViewById<ImageView>(
                                it, R.id.ivFullScreen
                            )
                        })?.let { _ ->
                            id = R.id.ivMusicWidgetClick;
                            (root.let {
                                // Also discarded; a missing ivMusicWidgetClick still stops the
                                // whole build and is named in the message.
                                ViewBindings.findChildViewById<ImageView>(
                                    it, R.id.ivMusicWidgetClick
                                )
                            })?.let { _ ->
                                id = R.id.ivWidgetPreview2x2;
                                (root.let {
                                    // Sixth argument. Kept views reach the constructor in lookup
                                    // order, with the two discarded images above simply skipped.
                                    ViewBindings.findChildViewById<ImageView>(
                                        it, R.id.ivWidgetPreview2x2
                                    )
                                })?.let { ivWidgetPreview2x2 ->
                                    id = R.id.ivWidgetPreview4x2;
                                    (root.let {
                                        // Seventh argument. Each lookup is a fresh search from
                                        // root, so one successful build runs 35 searches.
                                        ViewBindings.findChildViewById<ImageView>(
                                            it, R.id.ivWidgetPreview4x2
                                        )
                                    })?.let { ivWidgetPreview4x2 ->
                                        id = R.id.layComposeButton;
                                        (root.let {
                                            // Eighth argument, requested as a ComposeView; the
                                            // binding gets the view itself, and no content is set
                                            // on it here.
                                            ViewBindings.findChildViewById<ComposeView>(
                                                it, R.id.layComposeButton
                                            )
                                        })?.let { layComposeButton ->
                                            id = R.id.layInfo;
                                            (root.let {
                                                // Ninth argument, typed as NestedScrollView. The
                                                // type only fixes the static type of the result; the
                                                // search matches by id alone.
                                                ViewBindings.findChildViewById<NestedScrollView>(
                                                    it, R.id.layInfo
                                                )
                                            })?.let { layInfo ->
                                                id = R.id.layMusic;
                                                (root.let {
                                                    // Tenth argument, a LinearLayout. Reaching this
                                                    // lookup means the ten earlier ids were all found,
                                                    // since each level runs only inside the previous
                                                    // let.
                                                    ViewBindings.findChildViewById<LinearLayout>(
                                                        it, R.id.layMusic
                                                    )
                                                })?.let { layMusic ->
                                                    id = R.id.layMusicFullScreen;
                                                    (root.let {
                                                        // Eleventh argument, requested as a ShadowLayout
                                                        // from com.lihang; layWidgetClickActionSelector
                                                        // further down uses the same class.
                                                        ViewBindings.findChildViewById<ShadowLayout>(
                                                            it, R.id.layMusicFullScreen
                                                        )
                                                    })?.let { layMusicFullScreen ->
                                                        id = R.id.layMusicSelectBox;
                                                        (root.let {
                                                            // Twelfth argument, the first of three
                                                            // ConstraintLayout children that the binding keeps.
                                                            ViewBindings.findChildViewById<ConstraintLayout>(
                                                                it, R.id.layMusicSelectBox
                                                            )
                                                        })?.let { layMusicSelectBox ->
                                                            id = R.id.layMusicSelectMusic;
                                                            (root.let {
                                                                // Thirteenth argument. If this id is missing, the
                                                                // message names layMusicSelectMusic even though
                                                                // layMusicSelectBox, looked up just before, was
                                                                // found.
                                                                ViewBindings.findChildViewById<ConstraintLayout>(
                                                                    it, R.id.layMusicSelectMusic
                                                                )
                                                            })?.let { layMusicSelectMusic ->
                                                                id = R.id.layNotificationServicePermission;
                                                                (root.let {
                                                                    // Fourteenth argument. Its id is split over two
                                                                    // lines only by formatting; the id set just above is
                                                                    // the same one searched here.
                                                                    ViewBindings.findChildViewById<ConstraintLayout>(
                                                                        it,
                                                                        R.id.layNotificationServicePermission
                                                                    )
                                                                })?.let { layNotificationServicePermission ->
                                                                    id = R.id.layToolbar;
                                                                    (root.let {
                                                                        // Fifteenth argument, a FrameLayout; the Toolbar
                                                                        // itself is looked up separately under R.id.toolbar.
                                                                        ViewBindings.findChildViewById<FrameLayout>(
                                                                            it, R.id.layToolbar
                                                                        )
                                                                    })?.let { layToolbar ->
                                                                        id = R.id.layWidget;
                                                                        (root.let {
                                                                            // Discarded: layWidget must be present, but the
                                                                            // binding does not hold it, so nothing outside
                                                                            // invoke can reach it through the binding.
                                                                            ViewBindings.findChildViewById<ConstraintLayout>(
                                                                                it, R.id.layWidget
                                                                            )
                                                                        })?.let { _ ->
                                                                            id = R.id.layWidgetClickActionSelector;
                                                                            (root.let {
                                                                                // Sixteenth argument, the second ShadowLayout in the
                                                                                // chain.
                                                                                ViewBindings.findChildViewById<ShadowLayout>(
                                                                                    it,
                                                                                    R.id.layWidgetClickActionSelector
                                                                                )
                                                                            })?.let { layWidgetClickActionSelector ->
                                                                                id = R.id.layWidgetPreview2x2;
                                                                                (root.let {
                                                                                    // Seventeenth argument, the frame for the 2x2
                                                                                    // preview; the 2x2 preview image was bound earlier
                                                                                    // as the sixth argument.
                                                                                    ViewBindings.findChildViewById<FrameLayout>(
                                                                                        it,
                                                                                        R.id.layWidgetPreview2x2
                                                                                    )
                                                                                })?.let { layWidgetPreview2x2 ->
                                                                                    id = R.id.layWidgetPreview4x2;
                                                                                    (root.let {
                                                                                        // Eighteenth argument, the frame for the 4x2
                                                                                        // preview, paired with the seventh argument.
                                                                                        ViewBindings.findChildViewById<FrameLayout>(
                                                                                            it,
                                                                                            R.id.layWidgetPreview4x2
                                                                                        )
                                                                                    })?.let { layWidgetPreview4x2 ->
                                                                                        id = R.id.lineMusicClick;
                                                                                        (root.let {
                                                                                            // Nineteenth argument, requested as plain View, so
                                                                                            // any view class carrying this id satisfies the
                                                                                            // check.
                                                                                            ViewBindings.findChildViewById<View>(
                                                                                                it,
                                                                                                R.id.lineMusicClick
                                                                                            )
                                                                                        })?.let { lineMusicClick ->
                                                                                            id = R.id.styleSelector;
                                                                                            (root.let {
                                                                                                // Twentieth argument, the third and last
                                                                                                // EasySelector.
                                                                                                ViewBindings.findChildViewById<EasySelector>(
                                                                                                    it,
                                                                                                    R.id.styleSelector
                                                                                                )
                                                                                            })?.let { styleSelector ->
                                                                                                id = R.id.toolbar;
                                                                                                (root.let {
                                                                                                    // Twenty-first argument, requested as the
                                                                                                    // androidx.appcompat Toolbar.
                                                                                                    ViewBindings.findChildViewById<Toolbar>(
                                                                                                        it,
                                                                                                        R.id.toolbar
                                                                                                    )
                                                                                                })?.let { toolbar ->
                                                                                                    id = R.id.tvBackgroundTitle;
                                                                                                    (root.let {
                                                                                                        // Twenty-second argument, the first of the TextViews
                                                                                                        // the binding keeps.
                                                                                                        ViewBindings.findChildViewById<TextView>(
                                                                                                            it,
                                                                                                            R.id.tvBackgroundTitle
                                                                                                        )
                                                                                                    })?.let { tvBackgroundTitle ->
                                                                                                        id = R.id.tvFontColorTitle;
                                                                                                        (root.let {
                                                                                                            // Twenty-third argument.
                                                                                                            ViewBindings.findChildViewById<TextView>(
                                                                                                                it,
                                                                                                                R.id.tvFontColorTitle
                                                                                                            )
                                                                                                        })?.let { tvFontColorTitle ->
                                                                                                            id = R.id.tvIntroduction;
                                                                                                            (root.let {
                                                                                                                // Twenty-fourth argument; the discarded text views
                                                                                                                // that follow sit between it and the twenty-fifth.
                                                                                                                ViewBindings.findChildViewById<TextView>(
                                                                                                                    it,
                                                                                                                    R.id.tvIntroduction
                                                                                                                )
                                                                                                            })?.let { tvIntroduction ->
                                                                                                                id = R.id.tvMusicClickSelectorTitle;
                                                                                                                (root.let {
                                                                                                                    // Discarded after the check, like the next four text
                                                                                                                    // views; none of the five appear among the
                                                                                                                    // constructor arguments.
                                                                                                                    ViewBindings.findChildViewById<TextView>(
                                                                                                                        it,
                                                                                                                        R.id.tvMusicClickSelectorTitle
                                                                                                                    )
                                                                                                                })?.let { _ ->
                                                                                                                    id = R.id.tvMusicOpenBox;
                                                                                                                    (root.let {
                                                                                                                        // Discarded; still required, so a layout without
                                                                                                                        // tvMusicOpenBox makes invoke throw.
                                                                                                                        ViewBindings.findChildViewById<TextView>(
                                                                                                                            it,
                                                                                                                            R.id.tvMusicOpenBox
                                                                                                                        )
                                                                                                                    })?.let { _ ->
                                                                                                                        id = R.id.tvMusicOpenMusic;
                                                                                                                        (root.let {
                                                                                                                            // Discarded; a missing tvMusicOpenMusic is reported
                                                                                                                            // under its own name.
                                                                                                                            ViewBindings.findChildViewById<TextView>(
                                                                                                                                it,
                                                                                                                                R.id.tvMusicOpenMusic
                                                                                                                            )
                                                                                                                        })?.let { _ ->
                                                                                                                            id =
                                                                                                                                R.id.tvNotifyServicePerDescription;
                                                                                                                            (root.let {
                                                                                                                                // Discarded. The id assignment above is wrapped over
                                                                                                                                // two lines but still runs before this search.
                                                                                                                                ViewBindings.findChildViewById<TextView>(
                                                                                                                                    it,
                                                                                                                                    R.id.tvNotifyServicePerDescription
                                                                                                                                )
                                                                                                                            })?.let { _ ->
                                                                                                                                id =
                                                                                                                                    R.id.tvNotifyServicePermission;
                                                                                                                                (root.let {
                                                                                                                                    // Discarded, even though
                                                                                                                                    // tvNotifyServicePermissionStatus, looked up next,
                                                                                                                                    // is kept.
                                                                                                                                    ViewBindings.findChildViewById<TextView>(
                                                                                                                                        it,
                                                                                                                                        R.id.tvNotifyServicePermission
                                                                                                                                    )
                                                                                                                                })?.let { _ ->
                                                                                                                                    id =
                                                                                                                                        R.id.tvNotifyServicePermissionStatus;
                                                                                                                                    (root.let {
                                                                                                                                        // Twenty-fifth argument, the only one of the three
                                                                                                                                        // notify-service text views the binding keeps.
                                                                                                                                        ViewBindings.findChildViewById<TextView>(
                                                                                                                                            it,
                                                                                                                                            R.id.tvNotifyServicePermissionStatus
                                                                                                                                        )
                                                                                                                                    })?.let { tvNotifyServicePermissionStatus ->
                                                                                                                                        id =
                                                                                                                                            R.id.tvPhotoTitle;
                                                                                                                                        (root.let {
                                                                                                                                            // Discarded; the last required-only view in the
                                                                                                                                            // chain.
                                                                                                                                            ViewBindings.findChildViewById<TextView>(
                                                                                                                                                it,
                                                                                                                                                R.id.tvPhotoTitle
                                                                                                                                            )
                                                                                                                                        })?.let { _ ->
                                                                                                                                            id =
                                                                                                                                                R.id.tvStyleTitle;
                                                                                                                                            (root.let {
                                                                                                                                                // Twenty-sixth argument.
                                                                                                                                                ViewBindings.findChildViewById<TextView>(
                                                                                                                                                    it,
                                                                                                                                                    R.id.tvStyleTitle
                                                                                                                                                )
                                                                                                                                            })?.let { tvStyleTitle ->
                                                                                                                                                id =
                                                                                                                                                    R.id.tvWidgetTitle;
                                                                                                                                                (root.let {
                                                                                                                                                    // Last lookup. Only when tvWidgetTitle is also found
                                                                                                                                                    // does the method build and return the binding,
                                                                                                                                                    // casting root to ConstraintLayout, which throws
                                                                                                                                                    // ClassCastException if the layout's root element is
                                                                                                                                                    // another class.
                                                                                                                                                    ViewBindings.findChildViewById<TextView>(
                                                                                                                                                        it,
                                                                                                                                                        R.id.tvWidgetTitle
                                                                                                                                                    )
                                                                                                                                                })?.let { tvWidgetTitle ->
                                                                                                                                                    return SelectionPageBinding(
                                                                                                                                                        root as ConstraintLayout,
                                                                                                                                                        backgroundSelector,
                                                                                                                                                        checkboxOpenMusic,
                                                                                                                                                        checkboxWidget,
                                                                                                                                                        fontColorSelector,
                                                                                                                                                        ivWidgetPreview2x2,
                                                                                                                                                        ivWidgetPreview4x2,
                                                                                                                                                        layComposeButton,
                                                                                                                                                        layInfo,
                                                                                                                                                        layMusic,
                                                                                                                                                        layMusicFullScreen,
                                                                                                                                                        layMusicSelectBox,
                                                                                                                                                        layMusicSelectMusic,
                                                                                                                                                        layNotificationServicePermission,
                                                                                                                                                        layToolbar,
                                                                                                                                                        layWidgetClickActionSelector,
                                                                                                                                                        layWidgetPreview2x2,
                                                                                                                                                        layWidgetPreview4x2,
                                                                                                                                                        lineMusicClick,
                                                                                                                                                        styleSelector,
                                                                                                                                                        toolbar,
                                                                                                                                                        tvBackgroundTitle,
                                                                                                                                                        tvFontColorTitle,
                                                                                                                                                        tvIntroduction,
                                                                                                                                                        tvNotifyServicePermissionStatus,
                                                                                                                                                        tvStyleTitle,
                                                                                                                                                        tvWidgetTitle
                                                                                                                                                    )
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null, since the success path returns inside the
        // chain. getResourceName turns id into the form package:id/entry; a missing layToolbar,
        // for example, is reported with entry layToolbar. The exception is a NullPointerException
        // even though nothing was dereferenced.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
