package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PlayerCharacter extends Mover implements Focusable {
  public int health;
  public int column;
  public int row;
  public int frame = 0;
  public int frameIndex;
  public int blockState;
  public Focusable controller;
  public Focusable rightNeighbor;
  public boolean engaged;
  public boolean attacking;
  public boolean finished;
  public boolean active;
  public boolean animDone;
  public byte[][][] animFrames;
  public short[][] frameTable;
  public short[][][] animationTable;
  public Image spriteSheet;
  public int savedX;
  public int savedY;
  public int savedFacing;

  @Override
  public final void reset() {
    // 400 is the same ceiling that addHealth enforces.
    health = 400;
    column = 1;
    setState(0);
    animDone = true;
    engaged = false;
    attacking = false;
    finished = false;
    setBounds(80, 86);
    setMode(1);
  }

  @Override
  public final void loadImage() {
    try {
      spriteSheet = Image.createImage("/cartersimage/carter.png");
    } catch (IOException ex) {
      ex.printStackTrace();
    }
  }

  @Override
  public final int getLeft() {
    // This converts the world position to a screen position by subtracting the camera offset.
    return x - Level.camera.offsetX;
  }

  @Override
  public final int getTop() {
    return y - Level.camera.offsetY;
  }

  @Override
  public final boolean isBlockedOn(int direction) {
    switch (direction) {
      case 1:
        return TileMap.atLeftEdge;
      case 2:
        return TileMap.atRightEdge;
      case 4:
        return TileMap.atBottomEdge;
      case 8:
        return TileMap.scrollingX;
      default:
        return false;
    }
  }

  @Override
  public final int getValue() {
    return y;
  }

  @Override
  public final Focusable getNext() {
    return controller;
  }

  @Override
  public final void setBounds(int width, int height) {
    // Bounds are half extents around the position, so reset's 80 by 86 gives 40 to each side and
    // 43 above and below.
    upperBound = (short) (height / 2);
    leftBound = (short) (width / 2);
    lowerBound = (short) (height / 2);
    rightBound = (short) (width / 2);
  }

  @Override
  public final void setSelected(boolean selected) {
  }

  @Override
  public final void setMode(int mode) {
    frameIndex = mode;
    // In debug mode the ammo bar is left untouched.
    if (!GameFlags.debug) {
      switch (frameIndex) {
        case 0:
          break;
        case 1:
          GamePanel.panel.ammoBar.setValue(GamePanel.panel.ammoBar.maxValue);
          break;
        case 2:
          int slot;
          for (slot = 0; slot < GamePanel.panel.slots.length; ++slot) {
            // This picks the first slot of type 23 that still holds stock.
            if (GamePanel.panel.slots[slot].type == 23 && GamePanel.panel.slots[slot].count > 0) {
              GamePanel.panel.selectedSlot = slot;
              break;
            }
          }

          // With no usable slot, the mode drops back to melee and the bar is refilled.
          if (GamePanel.panel.selectedSlot == -1) {
            GamePanel.panel.ammoBar.setValue(GamePanel.panel.ammoBar.maxValue);
            frameIndex = 1;
          } else if (!GameFlags.debug) {
            GamePanel.panel.ammoBar.setValue(GamePanel.panel.slots[GamePanel.panel.selectedSlot].count);
          }
      }

    }
  }

  @Override
  public final void setState(int state) {
    switch (state) {
      case 0:
      case 1:
        GameState.cursorX = 0;
        GameState.cursorY = 0;
        attacking = false;
        finished = false;
        if (rightNeighbor != null) {
          rightNeighbor.setSelected(false);
          rightNeighbor = null;
        }
      case 2:
      case 3:
        GameState.cursorX = 3;
        GameState.cursorY = 3;
        attacking = false;
        finished = false;
        if (rightNeighbor != null) {
          rightNeighbor.setSelected(false);
          rightNeighbor = null;
        }

        break;
      case 4:
      case 5:
        GameState.cursorX = 5;
        GameState.cursorY = 5;
        attacking = false;
        finished = false;
        if (rightNeighbor != null) {
          rightNeighbor.setSelected(false);
          rightNeighbor = null;
        }

        break;
      default:
        break;
      case 8:
        attacking = true;
        break;
      case 9:
        attacking = true;
        break;
      case 10:
        // hit
        attacking = false;
        finished = true;
        if (rightNeighbor != null) {
          rightNeighbor.setSelected(false);
          rightNeighbor = null;
        }
        break;
      case 11:
        // dying
        active = true;
        attacking = false;
        finished = false;
        if (rightNeighbor != null) {
          rightNeighbor.setSelected(false);
          rightNeighbor = null;
        }
        break;
    }

    // Every state change records the row and restarts its animation from frame 0.
    row = state;
    frame = 0;
    animDone = false;
  }

  @Override
  public final void setNext(Focusable next) {
    controller = next;
  }

  private void updateFacingState(int facing) {
    if (facing == -1) {
      if (engaged) {
        // Without a direction key the idle row is 0, or 1 while engaged. Moving rows 2 and 3 start
        // a walk and turn into 4 and 5 once their animation ends. Either row of a pair therefore
        // counts as already walking and is not restarted.
        if (row != 1) {
          setState(1);
        }
      } else if (row != 0) {
        setState(0);
      }
    } else {
      column = facing;
      if (engaged) {
        if (row != 3 && row != 5) {
          setState(3);
        }
      } else if (row != 2 && row != 4) {
        setState(2);
      }
    }
  }

  public final void handleKey(int damage) {
    // Hits are ignored while engaged, once dying has set active, or when the cheat flag is on.
    if (!engaged && !active && !GameFlags.cheat) {
      addHealth(-damage);
      animDone = false;
      if (health <= 0) {
        // addHealth has just shown a health at or below zero, so the bar is forced to 0 before the
        // dying state.
        GamePanel.panel.healthBar.setValue(0);
        setState(11);
        GamePanel.panel.loadStage("/cartersgut/carterdie.png", "");
        GameFlags.deathX = 38;
        GameFlags.deathY = 50;
        GamePanel.panel.status = 0;
      } else {
        setState(10);
      }
    }
  }

  @Override
  public final void update() {
    if (GameState.lastTick % 3L == 0L) {
      ++frame;
      // Each facing owns a block of 12 animation rows, so the sequence is animFrames[column * 12 +
      // row]; facing 2 in row 5 reads entry 29. Frames advance only on every third tick, and
      // wrapping back to 0 marks the animation as done.
      if (frame >= animFrames[column * 12 + row].length) {
        animDone = true;
        frame = 0;
      }
    }

    // The hit state returns to idle once its animation has played through.
    if (finished) {
      if (animDone) {
        setState(0);
      }
    } else if (attacking) {
      if (GameState.keyState == 16384 || GameState.keyState == 32) {
        // Aim at the first live enemy, otherwise at the current target.
        int targetX = 0;
        int targetY = 0;
        if (SceneManager.subMenu != null && !SceneManager.subMenu.done) {
          targetX = SceneManager.subMenu.x;
          targetY = SceneManager.subMenu.y;
        } else if (SceneManager.listPanel != null && !SceneManager.listPanel.dead) {
          targetX = SceneManager.listPanel.x;
          targetY = SceneManager.listPanel.y;
        } else if (SceneManager.dialogPanel != null && !SceneManager.dialogPanel.dead) {
          targetX = SceneManager.dialogPanel.x;
          targetY = SceneManager.dialogPanel.y;
        } else if (SceneManager.settingsPanel != null && !SceneManager.settingsPanel.done) {
          targetX = SceneManager.settingsPanel.x;
          targetY = SceneManager.settingsPanel.y;
        } else if (SceneManager.infoPanel != null && !SceneManager.infoPanel.done) {
          targetX = SceneManager.infoPanel.x;
          targetY = SceneManager.infoPanel.y;
        } else {
          targetX = ((Soldier) rightNeighbor).x;
          targetY = ((Soldier) rightNeighbor).y;
        }

        int dx = Math.abs(x - targetX);
        int dy = Math.abs(y - targetY);
        // These cancel conditions are the complements of the checks in findTarget. Melee
        // (frameIndex 1) reaches 112 and ranged (frameIndex 2) reaches 144 in summed x and y
        // distance. Ranged also needs stock in the selected slot unless debug is set. The target
        // must stay ahead of the facing, with 20 pixels of sideways slack.
        if (frameIndex == 1 && dx + dy > 112
            || frameIndex == 2 && !GameFlags.debug && (GamePanel.panel.selectedSlot == -1 || GamePanel.panel.slots[GamePanel.panel.selectedSlot].count < 1 || dx + dy > 144)
            || column == 0 && (targetY > y || dx - 20 > dy)
            || column == 1 && (targetX < x || dy - 20 > dx)
            || column == 2 && (targetY < y || dx - 20 > dy)
            || column == 3 && (targetX > x || dy - 20 > dx)) {
          setState(0);
          return;
        }

        // Damage is dealt only on ticks where the frame advances, so each strike frame hits once
        // rather than on every tick it is shown.
        if (GameState.lastTick % 3L == 0L) {
          byte frameId = animFrames[column * 12 + row][frame][0];
          if (frameIndex == 1) {
            // Only the listed frame ids, one per facing, land a melee blow; any other frame of the
            // attack deals nothing.
            if (frameId != 11 && frameId != 24 && frameId != 37 && frameId != 50) {
              return;
            }

            rightNeighbor.handleKey(1);
            return;
          }

          // A ranged strike both damages the target and calls select(23), the same slot type that
          // setMode searches for.
          if (frameIndex == 2 && (frameId == 70 || frameId == 73 || frameId == 76 || frameId == 79)) {
            rightNeighbor.handleKey(1);
            GamePanel.panel.select(23);
          }
        }
      } else {
        // Releasing an attack key refreshes the camera once; clearing lastKeyPressed stops this
        // from repeating on later ticks.
        if (GameState.keyState == 0 && (GameState.lastKeyPressed == 32 || GameState.lastKeyPressed == 16384)) {
          Level.camera.refresh();
          GameState.lastKeyPressed = 0;
        }
        setState(0);
      }
    } else {
      if (!engaged && GameState.keyState == 0 && (GameState.lastKeyPressed == 32 || GameState.lastKeyPressed == 16384)) {
        Level.camera.refresh();
        GameState.lastKeyPressed = 0;
        return;
      }

      if (!engaged && (GameState.keyState == 16384 || GameState.keyState == 32)) {
        findTarget();
      }

      handleInput(GameState.lastKey);
      // This hands over from the start-of-walk rows to the looping rows after their first pass.
      if (row == 2 && animDone) {
        setState(4);
      }

      if (row == 3 && animDone) {
        setState(5);
      }
    }

  }

  public final int probeDistance(int value) {
    return Level.camera.probe(value);
  }

  private void handleInput(int key) {
    if (!attacking && !finished) {
      switch (key) {
        case 0:
          updateFacingState(-1);
          break;
        case 1:
          // checkBlock takes the facing index while stepSize takes the direction bit also used by
          // isBlockedOn, so each case pairs two different codes for the same move.
          blockState = Level.camera.checkBlock(0);
          if (blockState == 0) {
            moveUp(Level.camera.stepSize(4, this));
            updateFacingState(0);
          }
          break;
        case 2:
          blockState = Level.camera.checkBlock(1);
          if (blockState == 0) {
            moveRight(Level.camera.stepSize(8, this));
            updateFacingState(1);
          }
          break;
        case 4:
          blockState = Level.camera.checkBlock(2);
          if (blockState == 0) {
            moveDown(Level.camera.stepSize(1, this));
            updateFacingState(2);
          }
          break;
        case 8:
          blockState = Level.camera.checkBlock(3);
          if (blockState == 0) {
            moveLeft(Level.camera.stepSize(2, this));
            updateFacingState(3);
          }
          break;
        default:
          break;
      }

    }
  }

  public final void addHealth(int amount) {
    health += amount;
    // Health is capped at 400 only from above; damage can take it below zero.
    if (health > 400) {
      health = 400;
    }

    GamePanel.panel.healthBar.setValue(health);
  }

  private void findTarget() {
    if (GameFlags.debug || frameIndex == 1 || frameIndex == 2 && GamePanel.panel.selectedSlot != -1 && GamePanel.panel.slots[GamePanel.panel.selectedSlot].count > 0) {
      Bounds nearest = null;
      int targetX = 0;
      int targetY = 0;
      // The panels are tried in a fixed order and the first live one wins. update and
      // attachNearest use the same order, so aiming, range checks and attachment refer to the same
      // object.
      if (SceneManager.subMenu != null && !SceneManager.subMenu.done) {
        nearest = SceneManager.subMenu;
        targetX = SceneManager.subMenu.x;
        targetY = SceneManager.subMenu.y;
      } else if (SceneManager.listPanel != null && !SceneManager.listPanel.dead) {
        nearest = SceneManager.listPanel;
        targetX = SceneManager.listPanel.x;
        targetY = SceneManager.listPanel.y;
      } else if (SceneManager.dialogPanel != null && !SceneManager.dialogPanel.dead) {
        nearest = SceneManager.dialogPanel;
        targetX = SceneManager.dialogPanel.x;
        targetY = SceneManager.dialogPanel.y;
      } else if (SceneManager.settingsPanel != null && !SceneManager.settingsPanel.done) {
        nearest = SceneManager.settingsPanel;
        targetX = SceneManager.settingsPanel.x;
        targetY = SceneManager.settingsPanel.y;
      } else if (SceneManager.infoPanel != null && !SceneManager.infoPanel.done) {
        nearest = SceneManager.infoPanel;
        targetX = SceneManager.infoPanel.x;
        targetY = SceneManager.infoPanel.y;
      }

      int dx = Math.abs(x - targetX);
      int dy = Math.abs(y - targetY);
      // When hotspots exist, only they are searched, and the panel found above is left unused.
      if (SceneManager.hotspots == null) {
        if (nearest == null) {
          return;
        }

        switch (column) {
          case 0:
            // Facing 0 moves up, 1 right, 2 down and 3 left. A target counts as ahead when it is
            // on that side and its offset along the facing plus 20 exceeds the sideways offset.
            // For example, dx 50 and dy 35 pass facing up because 55 > 50.
            if (targetY <= y && dy + 20 > dx && (frameIndex == 1 && dx + dy <= 112 || frameIndex == 2 && dx + dy <= 144)) {
              attachNearest();
            }
            break;
          case 1:
            if (targetX >= x && dx + 20 > dy && (frameIndex == 1 && dx + dy <= 112 || frameIndex == 2 && dx + dy <= 144)) {
              attachNearest();
            }
            break;
          case 2:
            if (targetY >= y && dy + 20 > dx && (frameIndex == 1 && dx + dy <= 112 || frameIndex == 2 && dx + dy <= 144)) {
              attachNearest();
            }
            break;
          case 3:
            if (targetX <= x && dx + 20 > dy && (frameIndex == 1 && dx + dy <= 112 || frameIndex == 2 && dx + dy <= 144)) {
              attachNearest();
            }
        }
      } else {
        // Pick the closest hotspot in the facing direction.
        int bestIndex = -1;
        // A candidate must beat the best distance strictly, so on a tie the earlier hotspot in the
        // array wins. 1000 exceeds both reach limits, so any hotspot in range replaces it.
        int bestDistance = 1000;
        switch (column) {
          case 0:
            for (int index = 0; index < SceneManager.hotspots.length; ++index) {
              int hx = Math.abs(x - SceneManager.hotspots[index].x);
              int hy = Math.abs(y - SceneManager.hotspots[index].y);
              if (!SceneManager.hotspots[index].dead && SceneManager.hotspots[index].y <= y && hy + 20 > hx && (frameIndex == 1 && hx + hy <= 112 || frameIndex == 2 && hx + hy <= 144) && hx + hy < bestDistance) {
                bestIndex = index;
                bestDistance = hx + hy;
              }
            }

            if (bestIndex != -1) {
              attachTo(bestIndex);
            }
            break;
          case 1:
            for (int index = 0; index < SceneManager.hotspots.length; ++index) {
              int hx = Math.abs(x - SceneManager.hotspots[index].x);
              int hy = Math.abs(y - SceneManager.hotspots[index].y);
              if (!SceneManager.hotspots[index].dead && SceneManager.hotspots[index].x >= x && hx + 20 > hy && (frameIndex == 1 && hx + hy <= 112 || frameIndex == 2 && hx + hy <= 144) && hx + hy < bestDistance) {
                bestIndex = index;
                bestDistance = hx + hy;
              }
            }

            if (bestIndex != -1) {
              attachTo(bestIndex);
            }
            break;
          case 2:
            for (int index = 0; index < SceneManager.hotspots.length; ++index) {
              int hx = Math.abs(x - SceneManager.hotspots[index].x);
              int hy = Math.abs(y - SceneManager.hotspots[index].y);
              if (!SceneManager.hotspots[index].dead && SceneManager.hotspots[index].y >= y && hy + 20 > hx && (frameIndex == 1 && hx + hy <= 112 || frameIndex == 2 && hx + hy <= 144) && hx + hy < bestDistance) {
                bestIndex = index;
                bestDistance = hx + hy;
              }
            }

            if (bestIndex != -1) {
              attachTo(bestIndex);
            }
            break;
          case 3:
            for (int index = 0; index < SceneManager.hotspots.length; ++index) {
              int hx = Math.abs(x - SceneManager.hotspots[index].x);
              int hy = Math.abs(y - SceneManager.hotspots[index].y);
              if (!SceneManager.hotspots[index].dead && SceneManager.hotspots[index].x <= x && hx + 20 > hy && (frameIndex == 1 && hx + hy <= 112 || frameIndex == 2 && hx + hy <= 144) && hx + hy < bestDistance) {
                bestIndex = index;
                bestDistance = hx + hy;
              }
            }

            if (bestIndex != -1) {
              attachTo(bestIndex);
            }
        }

      }
    }
  }

  private void attachTo(int index) {
    rightNeighbor = SceneManager.hotspots[index];
    SceneManager.hotspots[index].targeted = true;
    if (frameIndex == 1) {
      // frameIndex 1 attaches in the melee attack row 8 and frameIndex 2 in the ranged row 9. Any
      // other mode marks the target without starting an attack.
      setState(8);
    } else if (frameIndex == 2) {
      setState(9);
    }

  }

  private void attachNearest() {
    if (SceneManager.subMenu != null && !SceneManager.subMenu.done) {
      rightNeighbor = SceneManager.subMenu;
      SceneManager.subMenu.targeted = true;
      if (frameIndex == 1) {
        setState(8);
      } else if (frameIndex == 2) {
        setState(9);
      }
    } else if (SceneManager.listPanel != null && !SceneManager.listPanel.dead) {
      rightNeighbor = SceneManager.listPanel;
      SceneManager.listPanel.targeted = true;
      if (frameIndex == 1) {
        setState(8);
      } else if (frameIndex == 2) {
        setState(9);
      }
    } else if (SceneManager.dialogPanel != null && !SceneManager.dialogPanel.dead) {
      rightNeighbor = SceneManager.dialogPanel;
      SceneManager.dialogPanel.targeted = true;
      if (frameIndex == 1) {
        setState(8);
      } else if (frameIndex == 2) {
        setState(9);
      }
    } else if (SceneManager.settingsPanel != null && !SceneManager.settingsPanel.done) {
      rightNeighbor = SceneManager.settingsPanel;
      SceneManager.settingsPanel.targeted = true;
      if (frameIndex == 1) {
        setState(8);
      } else if (frameIndex == 2) {
        setState(9);
      }
    } else if (SceneManager.infoPanel != null && !SceneManager.infoPanel.done) {
      rightNeighbor = SceneManager.infoPanel;
      SceneManager.infoPanel.targeted = true;
      if (frameIndex == 1) {
        setState(8);
      } else if (frameIndex == 2) {
        setState(9);
      }
    }

  }

  public final void enterSpecial() {
    GamePanel.panel.mode = 3;
    // Position and facing are saved so exitSpecial can put the player back. The map cell cleared
    // for stages 1 and 6 is set back to 457 on exit.
    stateCode = 10;
    savedX = x;
    savedY = y;
    savedFacing = column;
    switch (Level.stage) {
      case 1:
        TileMap.mapData[2][10][6] = 0;
        break;
      case 6:
        TileMap.mapData[2][13][2] = 0;
    }

    engaged = true;
    GamePanel.panel.stage.setVisible(false);
    setState(1);
  }

  public final void exitSpecial() {
    stateCode = 18;
    x = savedX;
    y = savedY;
    column = savedFacing;
    engaged = false;
    setState(0);
    switch (Level.stage) {
      case 1:
        Level.items[23].visible = false;
        TileMap.mapData[2][10][6] = 457;
        break;
      case 6:
        Level.items[19].visible = false;
        TileMap.mapData[2][13][2] = 457;
        break;
      // Other stages return here, so the panel mode and the StageScreen are changed only for
      // stages 1 and 6.
      default:
        return;
    }
    GamePanel.panel.mode = 2;
    GameFlags.mode = 2;
    ((StageScreen) GamePanel.panel.screens[6]).frameIndex = 2;
  }

  @Override
  public final void paint(Graphics g) {
    // While engaged, a still copy is drawn at the saved spot using row 0 of the saved facing. It
    // is drawn here, under the player, when the player stands level with or below it, and by
    // drawBehind otherwise. Either way it appears exactly once per frame.
    if (engaged && y >= savedY) {
      for (int i = 2; i < animationTable[animFrames[savedFacing * 12][0][0]].length; ++i) {
        g.drawRegion(spriteSheet, frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][1], frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][2], frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][3], frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][4], 0, savedX + animationTable[animFrames[savedFacing * 12][0][0]][i][2] - Level.camera.offsetX, savedY + animationTable[animFrames[savedFacing * 12][0][0]][i][3] - Level.camera.offsetY, 20);
      }
    }

    int i;
    // Part entries start at index 2. Each names a frameTable rectangle (fields 1 to 4) and an
    // offset (fields 2 and 3) from the position.
    for (i = 2; i < animationTable[animFrames[column * 12 + row][frame][0]].length; ++i) {
      g.drawRegion(spriteSheet, frameTable[animationTable[animFrames[column * 12 + row][frame][0]][i][0]][1], frameTable[animationTable[animFrames[column * 12 + row][frame][0]][i][0]][2], frameTable[animationTable[animFrames[column * 12 + row][frame][0]][i][0]][3], frameTable[animationTable[animFrames[column * 12 + row][frame][0]][i][0]][4], 0, getLeft() + animationTable[animFrames[column * 12 + row][frame][0]][i][2], getTop() + animationTable[animFrames[column * 12 + row][frame][0]][i][3], 20);
    }

    // Redraw the overlapping tiles in front of the sprite.
    i = (y >>> TileMap.tileShift) - 1;
    int j = x % TileMap.tileSize > 8 ? x >>> TileMap.tileShift : (x >>> TileMap.tileShift) - 1;

    for (int k = i; k < i + 2; ++k) {
      for (int l = j; l < j + 3; ++l) {
        if (TileMap.mapData[3][k][l] != 0) {
          g.drawImage(TileMap.tileImages[TileMap.mapData[0][k][l]], (l << TileMap.tileShift) - Level.camera.offsetX, (k << TileMap.tileShift) - Level.camera.offsetY, 20);
          g.drawImage(TileMap.tileImages[TileMap.mapData[1][k][l]], (l << TileMap.tileShift) - Level.camera.offsetX, (k << TileMap.tileShift) - Level.camera.offsetY, 20);
        }
      }
    }

  }

  public final boolean isInside(int px, int py) {
    // The hit box covers x+1 to x+16 and y-35 to y-11, inclusive.
    return px > x && px < x + 17 && py > y - 36 && py < y - 10;
  }

  public final void drawBehind(Graphics g) {
    if (engaged && y < savedY) {
      for (int i = 2; i < animationTable[animFrames[savedFacing * 12][0][0]].length; ++i) {
        g.drawRegion(spriteSheet, frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][1], frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][2], frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][3], frameTable[animationTable[animFrames[savedFacing * 12][0][0]][i][0]][4], 0, savedX + animationTable[animFrames[savedFacing * 12][0][0]][i][2] - Level.camera.offsetX, savedY + animationTable[animFrames[savedFacing * 12][0][0]][i][3] - Level.camera.offsetY, 20);
      }
    }

  }
}
