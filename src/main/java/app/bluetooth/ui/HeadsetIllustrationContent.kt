/*
 * Composes a headset illustration inside a ConstraintLayout from three images: a case, an icon
 * taken from imageRes, and a Bluetooth sign. Their constraints point at each other's references.
 * Each composition resets the scope and creates three references, and wraps two of them in
 * Ref.ObjectRef so the constraint blocks can read them through element. The scope's
 * helpersHashCode is captured before the reset and compared after the images are placed.
 * layoutStart runs only when that hash has changed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.bluetooth.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.bradalor.birth.R
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class HeadsetIllustrationContent(
    val scope: ConstraintLayoutScope,
    val layoutStart: Function0<Unit>,
    val imageRes: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        (if ((((changed and 11) xor 2) == 0).not() || composer.skipping.not()) {
            val hash = scope.helpersHashCode

            scope.reset()

            // This group must stay paired with endReplaceableGroup below so the group structure is
            // the same on every composition.
            composer.startReplaceableGroup(-214431561)

            val refs = scope.createRefs()

            val caseRef = Ref.ObjectRef<ConstrainedLayoutReference>().also {
                it.element = refs.component1()
            }

            val iconRef = refs.component2()

            val signRef = Ref.ObjectRef<ConstrainedLayoutReference>().also {
                it.element = refs.component3()
            }

            Image(
                painter = painterResource(
                    id = R.drawable.ill_headset_case,
                ),
                contentDescription = null,
                modifier = with(scope) {
                    // The case is 72.dp square, and each of its four sides is linked to an edge of
                    // the sign with no margin.
                    Modifier.size(
                        size = 72.dp,
                    ).constrainAs(
                        ref = caseRef.element!!,
                    ) {
                        (start.linkTo(
                            anchor = signRef.element!!.end,
                            margin = 0.dp,
                        ))
                        top.linkTo(
                            anchor = signRef.element!!.top,
                            margin = 0.dp,
                        )
                        end.linkTo(
                            anchor = signRef.element!!.start,
                            margin = 0.dp,
                        )
                        bottom.linkTo(
                            anchor = signRef.element!!.bottom,
                            margin = 0.dp,
                        )
                    }
                },
            )

            Image(
                painter = painterResource(
                    id = imageRes,
                ),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier.size(
                        width = 57.dp,
                        height = 28.dp,
                    ).constrainAs(
                        ref = iconRef,
                        constrainBlock = IconConstraintBlock(signRef),
                    )
                },
            )

            Image(
                painter = painterResource(
                    id = R.drawable.ill_bluetooth_sign,
                ),
                contentDescription = null,
                modifier = with(scope) {
                    Modifier.size(
                        width = 114.dp,
                        height = 118.dp,
                    ).constrainAs(
                        ref = signRef.element!!,
                        constrainBlock = CaseConstraintBlock(caseRef),
                    )
                },
            )

            composer.endReplaceableGroup()

            // The hash differs when the constraint helpers changed during this pass, and only then
            // is layoutStart invoked.
            if (scope.helpersHashCode != hash) {
                layoutStart()
            }
        } else {
            composer.skipToGroupEnd()
        })
    }

}
