package com.zaltavia.crosstie.term;

import java.awt.Component;

/**
 * A component that is never shown: the anchor of the image loader's media
 * tracker.
 */
class HiddenComponent extends Component {
}
