/*
 * Manipulator for XentryTiles that extends the insertable classes inherited from
 * ContainerTacticSupportManipulator with the classes ClassRegistry returns for Tile, so tiles can
 * be added as children.
 */
package com.ixtatia.fusoko.tiles;

import com.teradyne.ds.gradex.base.ClassRegistry;
import com.teradyne.ds.gradex.base.features.EditContext;
import com.teradyne.ds.gradex.tactic.ContainerTacticSupportManipulator;

import java.util.Set;

public class XentryTilesManipulator extends ContainerTacticSupportManipulator {

    @Override
    public Set getInsertClasses(EditContext context) {
        Set set = super.getInsertClasses(context);
        // allow tiles to be inserted as well
        set.addAll(ClassRegistry.getClasses(Tile.class));
        return set;
    }
}
