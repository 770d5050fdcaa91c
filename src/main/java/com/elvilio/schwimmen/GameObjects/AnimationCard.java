/*
 * Drives one card's on-screen animation frame by frame. A moveTo overload plans a straight move
 * plus a rotation toward a target, setChangeSizeAnimation plans a width and height change, and
 * update advances both plans by the frame time once their own delays have passed. Each planner
 * resets the progress counters and marks the card busy (isFree false) until reset frees it for
 * reuse. The card also maps its numeric ID to a value, a rank and a suit letter through
 * getNormalizedID. Moves ease out: after 65% of the distance the speed decays toward a floor
 * computed by alterVelocity.
 */
package com.elvilio.schwimmen.GameObjects;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.schwimmen.Helper.CustomAssetManager;

public class AnimationCard {
    private CustomAssetManager assets;
    private int ID;
    /**
     * position is read and written through setX and setY, so the moves in update and the centring
     * shift of a size change both act on it; toPosition is where an axis snaps once it has covered
     * its distance.
     */
    private Vector2 position, origPosition, toPosition, velocity;
    /**
     * Speed floors for the ease-out, with the same sign as the starting velocity, set by
     * alterVelocity; package-visible.
     */
    float minVelX, minVelY;
    private float width, height;
    private float rotation , rotateSpeed, goalRotation;
    private boolean isFree;
    private boolean isRevealed, isTouched, isDragging, isSelected, isOnBoard;

    private float alpha;

    private boolean shouldAnimateMove, shouldAnimateSwitchPosition;
    private float moveDelay, moveStartTimer;
    private boolean isMoveAnimationStarted, isMoveAnimationFinished;
    /**
     * Distances are tracked as absolute values, so the done test works for either direction of
     * travel.
     */
    private float amountToMoveX, amountToMoveY, amountMovedX;
    private float amountMovedY;
    private float amountToRotate, amountRotated;

    private boolean shouldAnimateSizeChanged;
    private float deltaWidth , deltaHeight;
    private boolean isSizeChangedAnimationStarted, isSizeChangedAnimationFinished;
    /**
     * Target amounts of size change as absolute values; the Added fields below count toward them.
     */
    private float AmountWidthToAdd, AmountHeightToAdd;
    private float AmountWidthAdded, AmountHeightAdded;
    private float heightToGetTo, widthToGetTo;
    private float sizeChangedDelay, sizeChangedStartTimer;
    private boolean sizeChangedAnimationCenterOnCenter;

    private boolean shouldPlaySoundAfterDelay;
    private float shouldPlaySoundTimer;

    private Rectangle collisionRect;
    public AnimationCard(CustomAssetManager assets, float width, float height) {
        this.assets = assets;
        position = new Vector2();
        origPosition = new Vector2();
        toPosition = new Vector2();
        velocity = new Vector2();
        this.width = width;
        this.height = height;
        this.isFree = true;
        alpha = 1f;
        shouldAnimateSwitchPosition = false;

        collisionRect = new Rectangle();
        shouldPlaySoundAfterDelay = false;
    }

    /**
     * Advances the sound timer, the move and the size change by delta seconds. Each part runs only
     * while its flag is set and its delay has elapsed, and does nothing further once marked
     * finished.
     */
    public void update(float delta) {
        if (shouldPlaySoundAfterDelay) {
            shouldPlaySoundTimer += delta;
            // The sound wait reuses moveDelay, and the shown code only clears the flag when the
            // wait runs out.
            if (shouldPlaySoundTimer >= moveDelay) {
                shouldPlaySoundTimer = 0f;
                shouldPlaySoundAfterDelay = false;
            }
        }
        if (shouldAnimateMove) {
            moveStartTimer += delta;
            // Counts up from the planner's reset, so a delay of 0 starts the move on the first
            // update.
            if (moveStartTimer >= moveDelay) {
                isMoveAnimationStarted = true;
            }
            if (!isMoveAnimationFinished && isMoveAnimationStarted) {
                setX(getX() + velocity.x * delta);
                setY(getY() + velocity.y * delta);

                amountMovedX += Math.abs(velocity.x * delta);
                amountMovedY += Math.abs(velocity.y * delta);

                rotation += rotateSpeed * delta;
                amountRotated += Math.abs(rotateSpeed * delta);
                // Snaps to the exact goal once the accumulated turn reaches the planned amount, so
                // float overshoot does not remain.
                if (amountRotated >= amountToRotate)
                    rotation = goalRotation;


                // Once an axis has covered its distance it is pinned to the target every frame,
                // even while the other axis or the rotation is still running.
                if (amountMovedX >= amountToMoveX)
                    position.x = toPosition.x;
                if (amountMovedY >= amountToMoveY)
                    position.y = toPosition.y;

                // veloctiy slow down
                if (amountMovedX >= (0.65f * amountToMoveX) && amountMovedY >= (0.65f * amountToMoveY)) {
                    // Each frame past 65% of both distances removes one eighth of the speed, but
                    // the clamp below keeps its magnitude at least the floor so the card still
                    // arrives; a 600 per second start keeps at least about 70.8.
                    velocity.y -= velocity.y / 8f;
                    velocity.x -= velocity.x / 8f;
                    // The floor's sign matches the travel direction, so a positive floor clamps
                    // from below and a negative one from above.
                    if (minVelY > 0) {
                        if (velocity.y < minVelY)
                            velocity.y= minVelY;
                    } else {
                        if (velocity.y > minVelY)
                            velocity.y= minVelY;
                    }
                    if (minVelX > 0) {
                        if (velocity.x < minVelX)
                            velocity.x = minVelX;
                    } else {
                        if (velocity.x > minVelX)
                            velocity.x = minVelX;
                    }
                }

                // Done only when both axes and the rotation are done; shouldAnimateMove stays
                // true, so later updates just skip this body.
                if ((amountMovedX >= amountToMoveX) && (amountMovedY >= amountToMoveY) && amountRotated >= amountToRotate) {
                    isMoveAnimationFinished = true;
                    shouldAnimateSwitchPosition = false;
                }
            }
        }
        if (shouldAnimateSizeChanged) {
            sizeChangedStartTimer += delta;
            if (sizeChangedStartTimer >= sizeChangedDelay) {
                isSizeChangedAnimationStarted = true;
            }
            if (!isSizeChangedAnimationFinished && isSizeChangedAnimationStarted) {
                setWidth(getWidth() + deltaWidth * delta);
                setHeight(getHeight() + deltaHeight * delta);
                // Moving the corner back by half the growth keeps the card's centre fixed: a width
                // gain of 10 shifts x by 5.
                if (sizeChangedAnimationCenterOnCenter) {
                    setX(getX() - (deltaWidth * delta * 0.5f));
                    setY(getY() - (deltaHeight * delta * 0.5f));
                }

                AmountWidthAdded += Math.abs(deltaWidth * delta);
                AmountHeightAdded += Math.abs(deltaHeight * delta);

                // Snaps to the exact target size; the position is not snapped.
                if (AmountWidthAdded >= AmountWidthToAdd && AmountHeightAdded >= AmountHeightToAdd) {
                    width = widthToGetTo;
                    height = heightToGetTo;
                    isSizeChangedAnimationFinished = true;
                }
             }
        }
    }

    /**
     * Plans a size change lasting assets.DURATION_CARD_SIZE_CHANGE seconds after the delay. The
     * deltas are signed rates per second, e.g. 100 to 150 over 0.5 s gives +100 per second.
     * Overwrites the current width and height first.
     */
    public void setChangeSizeAnimation(float currentWidth, float currentHeight, float newWidth, float newHeight, float delay, boolean sizeChangeOnCenter) {
        width = currentWidth;
        height = currentHeight;
        widthToGetTo = newWidth;
        heightToGetTo = newHeight;

        AmountWidthToAdd = Math.abs(newWidth - currentWidth);
        AmountHeightToAdd = Math.abs(newHeight - currentHeight);

        AmountWidthAdded = 0;
        AmountHeightAdded = 0;

        deltaWidth = (newWidth - currentWidth) / assets.DURATION_CARD_SIZE_CHANGE;
        deltaHeight = (newHeight - currentHeight) / assets.DURATION_CARD_SIZE_CHANGE;

        sizeChangedDelay = delay;

        sizeChangedAnimationCenterOnCenter = sizeChangeOnCenter;

        sizeChangedStartTimer = 0;
        isSizeChangedAnimationStarted = false;
        isSizeChangedAnimationFinished = false;
        shouldAnimateSizeChanged = true;

        isFree = false;
    }

    /**
     * Same plan with an explicit duration in seconds; a duration of 0 makes the rates infinite or
     * NaN.
     */
    public void setChangeSizeAnimation(float currentWidth, float currentHeight, float newWidth, float newHeight, float duration, float delay, boolean sizeChangeOnCenter) {
        width = currentWidth;
        height = currentHeight;
        widthToGetTo = newWidth;
        heightToGetTo = newHeight;

        AmountWidthToAdd = Math.abs(newWidth - currentWidth);
        AmountHeightToAdd = Math.abs(newHeight - currentHeight);

        AmountWidthAdded = 0;
        AmountHeightAdded = 0;

        deltaWidth = (newWidth - currentWidth) / duration;
        deltaHeight = (newHeight - currentHeight) / duration;

        sizeChangedDelay = delay;

        sizeChangedAnimationCenterOnCenter = sizeChangeOnCenter;

        sizeChangedStartTimer = 0;
        isSizeChangedAnimationStarted = false;
        isSizeChangedAnimationFinished = false;
        shouldAnimateSizeChanged = true;

        isFree = false;
    }

    /**
     * Plans a move from (x, y) to (toX, toY) over assets.DURATION_CARD_TO_TABLE seconds and also
     * sets the ID and face state. Velocity is distance over duration, e.g. 0 to 300 over 0.5 s
     * gives 600 per second.
     */
    public void moveTo(int id, boolean isRevealed, float x, float y, float toX, float toY, float goalRotation, float delay) {
        this.ID = id;
        this.isRevealed = isRevealed;

        position.x = x;
        position.y = y;

        toPosition.x = toX;
        toPosition.y = toY;

        moveDelay = delay;

        // Negating (start minus target) gives (target minus start), so the sign points toward the
        // target.
        velocity.x = (position.x - toPosition.x) / assets.DURATION_CARD_TO_TABLE * (-1);
        velocity.y = (position.y - toPosition.y) / assets.DURATION_CARD_TO_TABLE * (-1);

        amountMovedX = 0;
        amountMovedY = 0;

        this.goalRotation = goalRotation;

        // rotation is not reset, so the turn is measured from wherever the last animation left it.
        amountToRotate = Math.abs(rotation - goalRotation);
        amountRotated = 0;

        rotateSpeed = amountToRotate / assets.DURATION_CARD_TO_TABLE;
        if (rotation > goalRotation)
            rotateSpeed *= -1;

        amountToMoveX = Math.abs(toPosition.x - position.x);
        amountToMoveY = Math.abs(toPosition.y - position.y);

        moveStartTimer = 0;
        isMoveAnimationStarted = false;
        isMoveAnimationFinished = false;
        shouldAnimateMove = true;

        // Must run after velocity is set, since the floors are derived from it.
        alterVelocity();

        isFree = false;
    }

    /**
     * Same as the overload above, but speed is the duration in seconds instead of the asset
     * constant.
     */
    public void moveTo(int id, boolean isRevealed, float x, float y, float toX, float toY, float goalRotation, float speed, float delay) {
        this.ID = id;
        this.isRevealed = isRevealed;

        position.x = x;
        position.y = y;

        toPosition.x = toX;
        toPosition.y = toY;

        moveDelay = delay;

        velocity.x = (position.x - toPosition.x) / speed * (-1);
        velocity.y = (position.y - toPosition.y) / speed * (-1);

        amountMovedX = 0;
        amountMovedY = 0;

        this.goalRotation = goalRotation;

        amountToRotate = Math.abs(rotation - goalRotation);
        amountRotated = 0;

        rotateSpeed = amountToRotate / speed;
        if (rotation > goalRotation)
            rotateSpeed *= -1;

        amountToMoveX = Math.abs(toPosition.x - position.x);
        amountToMoveY = Math.abs(toPosition.y - position.y);

        moveStartTimer = 0;
        isMoveAnimationStarted = false;
        isMoveAnimationFinished = false;
        shouldAnimateMove = true;

        alterVelocity();

        isFree = false;
    }

    /**
     * Starts from the card's current position and leaves ID and face state untouched.
     */
    public void moveTo(float toX, float toY, float goalRotation, float delay) {
        toPosition.x = toX;
        toPosition.y = toY;

        moveDelay = delay;

        velocity.x = (position.x - toPosition.x) / assets.DURATION_CARD_TO_TABLE * (-1);
        velocity.y = (position.y - toPosition.y) / assets.DURATION_CARD_TO_TABLE * (-1);

        amountMovedX = 0;
        amountMovedY = 0;

        this.goalRotation = goalRotation;
        amountToRotate = Math.abs(rotation - goalRotation);
        amountRotated = 0;

        rotateSpeed = amountToRotate / assets.DURATION_CARD_TO_TABLE;
        if (rotation > goalRotation)
            rotateSpeed *= -1;

        amountToMoveX = Math.abs(toPosition.x - position.x);
        amountToMoveY = Math.abs(toPosition.y - position.y);

        moveStartTimer = 0;
        isMoveAnimationStarted = false;
        isMoveAnimationFinished = false;
        shouldAnimateMove = true;

        alterVelocity();

        isFree = false;
    }

    /**
     * Current-position variant with an explicit duration in seconds.
     */
    public void moveTo(float toX, float toY, float goalRotation, float speed, float delay) {
        toPosition.x = toX;
        toPosition.y = toY;

        moveDelay = delay;

        velocity.x = (position.x - toPosition.x) / speed * (-1);
        velocity.y = (position.y - toPosition.y) / speed * (-1);

        amountMovedX = 0;
        amountMovedY = 0;

        this.goalRotation = goalRotation;
        amountToRotate = Math.abs(rotation - goalRotation);
        amountRotated = 0;

        rotateSpeed = amountToRotate / speed;
        if (rotation > goalRotation)
            rotateSpeed *= -1;

        amountToMoveX = Math.abs(toPosition.x - position.x);
        amountToMoveY = Math.abs(toPosition.y - position.y);

        moveStartTimer = 0;
        isMoveAnimationStarted = false;
        isMoveAnimationFinished = false;
        shouldAnimateMove = true;

        alterVelocity();

        isFree = false;
    }

    /**
     * Applies the same one-eighth reduction 16 times to each axis, leaving (7/8)^16, about 11.8%,
     * of the starting velocity with its sign kept: 600 gives about 70.8 and -600 about -70.8.
     */
    private void alterVelocity() {
        float velX = velocity.x;
        float velY = velocity.y;
        minVelY = velocity.y;
        minVelX = velocity.x;
        for (int i = 0; i < 16; i++) {
            if (velocity.x > 0) {
                minVelX -= velX / 8f;
                velX -= velX / 8f;
            } else {
                minVelX += (velX * (-1) / 8f);
                velX += (velX * (-1) / 8f);
            }

            if (velocity.y > 0) {
                minVelY -= velY / 8f;
                velY -= velY / 8f;
            } else {
                minVelY += (velY * (-1) / 8f);
                velY += (velY * (-1) / 8f);
            }
        }

        if (velocity.x < 0 && minVelX > 0)
            minVelX *= (-1);
        if (velocity.y  < 0 && minVelY > 0)
            minVelY *= (-1);
    }


    /**
     * Stops both animations and frees the card for reuse; the Started flags are left true.
     */
    public void reset() {
        isSizeChangedAnimationStarted = true;
        isSizeChangedAnimationFinished = false;
        isMoveAnimationStarted = true;
        isMoveAnimationFinished = false;

        shouldAnimateMove = false;
        shouldAnimateSizeChanged = false;

        isFree = true;
    }

    public void setShouldPlaySoundAfterDelay() {
        shouldPlaySoundTimer = 0;
        shouldPlaySoundAfterDelay = true;
    }

    /**
     * Value by groups of four normalized IDs: 0–3 score 11, 4–7 score 7, 8–11 score 8, 12–15 score
     * 9, and 16–31 all score 10; anything else gives -1.
     */
    public int getValue() {
        int id = getNormalizedID();
        if (id <= 3)
            return 11;
        else if (id >= 4 && id <= 7)
            return 7;
        else if (id >= 8 && id <= 11)
            return 8;
        else if (id >= 12 && id <= 15)
            return 9;
        else if (id >= 16 && id <= 19)
            return 10;
        else if (id >= 20 && id <= 23)
            return 10;
        else if (id >= 24 && id <= 27)
            return 10;
        else if (id >= 28 && id <= 31)
            return 10;
        else
            return -1;
    }

    /**
     * Rank order for the same groups: 1, then 7 through 13, one step per group, and -1 outside
     * 0–31.
     */
    public int getFakeValue() {
        int id = getNormalizedID();
        if (id <= 3)
            return 1;
        else if (id >= 4 && id <= 7)
            return 7;
        else if (id >= 8 && id <= 11)
            return 8;
        else if (id >= 12 && id <= 15)
            return 9;
        else if (id >= 16 && id <= 19)
            return 10;
        else if (id >= 20 && id <= 23)
            return 11;
        else if (id >= 24 && id <= 27)
            return 12;
        else if (id >= 28 && id <= 31)
            return 13;
        else
            return -1;
    }

    /**
     * Covers normalized IDs 0–51; negative or larger values yield 'x'.
     */
    public char getColor() {
        // suit follows id modulo 4
        int id = getNormalizedID();
        if (id == 0 || id == 4 || id == 8 || id == 12 || id == 16 || id == 20 || id == 24 || id == 28 || id == 32 || id == 36 || id == 40 || id == 44 || id == 48)
            return 'a';
        else if (id == 1 || id == 5 || id == 9 || id == 13 || id == 17 || id == 21 || id == 25 || id == 29 || id == 33 || id == 37 || id == 41 || id == 45 || id == 49)
            return 'b';
        else if (id == 2 || id == 6 || id == 10 || id == 14 || id == 18 || id == 22 || id == 26 || id == 30 || id == 34 || id == 38 || id == 42 || id == 46 || id == 50)
            return 'c';
        else if (id == 3 || id == 7 || id == 11 || id == 15 || id == 19 || id == 23 || id == 27 || id == 31 || id == 35 || id == 39 || id == 43 || id == 47 || id == 51)
            return 'd';
        else
            return 'x';
    }
    /**
     * Uniform integer from a to b inclusive: for 1 and 6, a random value in [0,1) times 6, plus 1,
     * floored, gives 1 to 6.
     */
    private int rand(int a, int b) {
        double zahl = Math.random();
        zahl *= (b - a + 1);
        zahl = Math.floor(zahl + a);
        return (int) zahl;
    }

    public float getX() {
        return position.x;
    }

    public float getY() {
        return position.y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getRotation() {
        return rotation;
    }

    public int getRealID() {
        return ID;
    }

    /**
     * Strips a band offset: IDs 32–159 are reduced in bands of 32 and IDs 260–363 in bands of 52,
     * so 100 gives 4 and 300 gives 40; other IDs come back unchanged.
     */
    public int getNormalizedID() {
        if (ID >= 32 && ID < 64)
            return ID - 32;
        else if (ID >= 64 && ID < 96)
            return ID - 64;
        else if (ID >= 96 && ID < 128)
            return ID - 96;
        else if (ID >= 128 && ID < 160)
            return ID - 128;
        else if (ID >= 260 && ID < 312)
            return ID - 260;
        else if (ID >= 312 && ID < 364)
            return ID - 312;
        else
            return ID;
    }

    public boolean isRevealed() {
        return isRevealed;
    }

    public boolean shouldAnimateMove() {
        return shouldAnimateMove;
    }

    public boolean isMoveAnimationStarted() {
        return isMoveAnimationStarted;
    }

    public boolean isMoveAnimationFinished() {
        return isMoveAnimationFinished;
    }

    public boolean isFree() {
        return isFree;
    }

    public float getAlpha() {
        return alpha;
    }

    public boolean isTouched() {
        return isTouched;
    }

    public boolean isDragging() {
        return isDragging;
    }

    public boolean isOnBoard() {
        return isOnBoard;
    }

    public boolean shouldAnimateSwitchPosition() {
        return shouldAnimateSwitchPosition;
    }

    /**
     * Returns the card's own rectangle, so a caller that changes it changes the card's.
     */
    public Rectangle getColissionRect() {
        return collisionRect;
    }

    // Setters
    public void setX(float val) {
        position.x = val;
    }

    public void setY(float val) {
        position.y = val;
    }

    public void setWidth(float val) {
        this.width = val;
    }

    public void setHeight(float val) {
        this.height = val;
    }

    public void setID(int val) {
        ID = val;
    }

    public void setRotation(float val) {
        rotation = val;
    }

    public void setRevealed(boolean bool) {
        isRevealed = bool;
    }

    public void setAlpha(float val) {
        alpha = val;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean bool) {
        isSelected = bool;
    }

    public void setTouched(boolean bool) {
        isTouched = bool;
    }

    public void setDragging(boolean bool) {
        isDragging = bool;
    }

    public void setIsOnBoard(boolean bool) {
        isOnBoard = bool;
    }

    public void setShouldAnimateSwitchPosition(boolean bool) {
        shouldAnimateSwitchPosition = bool;
    }

    public float getMinVelX() {
        return minVelX;
    }
    public float getMinVelY() {
        return minVelY;
    }

    /**
     * Scales only the vertical floor, e.g. about 70.8 becomes 708, so vertical speed stays higher
     * during the ease-out; the next moveTo recomputes it.
     */
    public void alterMinVel() {
        this.minVelY *= 10f;
    }

    public float getRotationSpeed() {
        return rotateSpeed;

    }
}
