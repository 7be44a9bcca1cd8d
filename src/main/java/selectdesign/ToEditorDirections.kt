/*
 * Navigation directions built by hand: the action id selects the picker-to-editor action, and the
 * arguments bundle carries the name and frame under the keys "projectName" and "frame".
 */
package selectdesign

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.selronix.weddingcards.R
import com.selronix.weddingcards.viewmodel.FrameViewModel

/**
 * From the design picker to the editor, with the project's name and the chosen frame.
 */
class ToEditorDirections(private val projectName: String, private val frame: FrameViewModel) : NavDirections {
    override fun getActionId() = R.id.action_selectDesignFragment_to_editor

    override fun getArguments() = bundleOf("projectName" to projectName, "frame" to frame)
}
